// Stand-in for the ads SDK's request configuration parcel (shortened to b.b.b.a.e.a.uk2).
package b.b.b.a.e.a;

import com.google.android.gms.ads.RequestConfiguration;

public class uk2 {
    public uk2(RequestConfiguration configuration) {
    }
}
