// Stand-in for the ads SDK's settings manager (shortened to b.b.b.a.e.a.zj2): no network, and its
// service ui2 does nothing.
package b.b.b.a.e.a;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

public class zj2 {
    private static zj2 instance;

    public final Object a_5 = new Object();
    public boolean c;
    public ui2 b_4;
    public final RequestConfiguration e = new RequestConfiguration();
    public ek2 f;

    /** The one instance of this process. */
    public static synchronized zj2 c() {
        if (instance == null) instance = new zj2();
        return instance;
    }

    /** Makes the SDK's service. */
    public void b(Context context) {
        b_4 = new ui2() {
            public void p4(a_2 listener) {}
            public void A4(sa adapterCreator) {}
            public void G0() {}
            public void h7(String appId, ObjectWrapper<?> task) {}
            public void w3(uk2 configuration) {}
        };
    }

    /** The SDK's version. */
    public String a() {
        return "1.1";
    }

    /** Hands the initialization listener to the service. */
    public class a_2 {
        public a_2(OnInitializationCompleteListener listener, Object unused) {
        }
    }
}
