// Stand-in for the ads SDK's task that reports initialization (shortened to b.b.b.a.e.a.bk2).
package b.b.b.a.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class bk2 implements Runnable {
    public bk2(zj2 manager, OnInitializationCompleteListener listener) {
    }

    @Override
    public void run() {
    }
}
