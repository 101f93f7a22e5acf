// Stand-in for AndroidX app-compat's activity base (shortened to a.b.k.e), on android.app.Activity.
package a.b.k;

import android.app.ActionBar;
import android.app.Activity;

public class e extends Activity {
    /** The action bar, or null where the window has none. */
    public a p() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }
}
