/*
 * Sends the user to the store listing of whatever package is running, and falls back to an error
 * dialog when the device has nothing that can open it.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.telrevik.otamatone.MainActivity;

/** Opens the app's store page, or tells that no app can open it. */
public class RateButtonListener implements View.OnClickListener {
    private final MainActivity activity;

    public RateButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The market: scheme resolves only where a store app is installed; otherwise
            // startActivity throws, and the catch shows the dialog instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException ex) {
            new MainActivity.GooglePlayErrorDialog().show(activity.getSupportFragmentManager(), "google_play_error");
        }
    }
}
