// Stand-in for AndroidX fragment's DialogFragment (shortened to a.l.a.c_2), on android.app.DialogFragment.
package a.l.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class c_2 extends DialogFragment {
    /** Makes the dialog. */
    public Dialog W(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return W(savedInstanceState);
    }

    /** The activity the fragment is attached to. */
    public final Activity g() {
        return getActivity();
    }
}
