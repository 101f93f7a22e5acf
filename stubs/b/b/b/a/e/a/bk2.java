// Stand-in for the ads SDK's task that reports initialization (shortened to b.b.b.a.e.a.bk2).
package b.b.b.a.e.a;

import b.b.b.a.a.u.c_2;

public class bk2 implements Runnable {
    public bk2(zj2 manager, c_2 listener) {
    }

    @Override
    public void run() {
    }
}
