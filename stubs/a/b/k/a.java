// Stand-in for AndroidX app-compat's action bar (shortened to a.b.k.a), on android.app.ActionBar.
package a.b.k;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void e() {
        bar.hide();
    }
}
