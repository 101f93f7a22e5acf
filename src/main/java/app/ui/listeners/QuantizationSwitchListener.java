package app.ui.listeners;

import android.widget.CompoundButton;

import ru.telrevik.otamatone.MainActivity;

/** Turns quantization of the played pitch to semitones on and off. */
public class QuantizationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public QuantizationSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This only sets the flag and plays nothing, so the change is heard when a note is next
        // played.
        activity.quantize = isChecked;
    }
}
