// Stand-in for AndroidX app-compat's AlertDialog (shortened to a.b.k.d) and its builder, on
// android.app.AlertDialog.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class d {
    public static class a_2 {
        public final AlertController.b_2 a_5;

        public a_2(Context context) {
            a_5 = new AlertController.b_2(context);
        }

        /** Builds the dialog from the params. */
        public AlertDialog a() {
            return new AlertDialog.Builder(a_5.a).setMessage(a_5.h).setPositiveButton(a_5.i, a_5.j).create();
        }
    }
}
