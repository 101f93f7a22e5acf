// Stand-in for the ads SDK's main-thread handler (shortened to b.b.b.a.e.a.vm).
package b.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class vm {
    public static final Handler b_4 = new Handler(Looper.getMainLooper());
}
