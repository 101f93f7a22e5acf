package app.ui.listeners;

import android.widget.RadioGroup;

import ru.telrevik.otamatone.MainActivity;

/** Sets the octave to the checked button's place in the group: 1, 2 or 3. */
public class OctaveChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    public OctaveChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Places 0, 1 and 2 give octaves 1, 2 and 3, so the buttons' order in the layout fixes
        // each one's octave.
        activity.octave = group.indexOfChild(group.findViewById(checkedId)) + 1;
    }
}
