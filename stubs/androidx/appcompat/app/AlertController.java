// Stand-in for AndroidX app-compat's AlertController: only its dialog params (shortened to b_2).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public final Context a;
        /** The message, the button's text and that button's listener. */
        public CharSequence h, i;
        public DialogInterface.OnClickListener j;

        public b_2(Context context) {
            a = context;
        }
    }
}
