// Stand-in for the ads SDK's feature flags (shortened to b.b.b.a.e.a.v).
package b.b.b.a.e.a;

import android.content.Context;

public class v {
    /** Whether the SDK's initialization is available. */
    public static final i<Boolean> r2 = new i<>(true);

    /** Loads the flags; the stand-in's keep their values. */
    public static void a(Context context) {
    }

    public <T> T a(i<T> flag) {
        return flag.value;
    }
}
