// Stand-in for the ads SDK's mediation adapter initializer (shortened to b.b.b.a.e.a.na).
package b.b.b.a.e.a;

import android.content.Context;

public class na {
    public static na b_4;

    public void b(Context context, String appId) {
    }
}
