// Stand-in for the ads SDK's logger (shortened to b.b.b.a.b.l.d), on android.util.Log.
package b.b.b.a.b.l;

import android.util.Log;

public class d {
    private static final String TAG = "Ads";

    public static void X1(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void t2(String message) {
        Log.i(TAG, message);
    }

    public static void b2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
