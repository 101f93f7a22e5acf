// Stand-in for the ads SDK's request configuration parcel (shortened to b.b.b.a.e.a.uk2).
package b.b.b.a.e.a;

import b.b.b.a.a.m;

public class uk2 {
    public uk2(m configuration) {
    }
}
