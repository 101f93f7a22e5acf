package app.ui.listeners;

import android.widget.RadioGroup;

import ru.telrevik.otamatone.MainActivity;

/** Sets the timbre to the checked button's place in the group: 0 sine, 1 triangle, 2 square, 3 sawtooth. */
public class TimbreChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    public TimbreChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The buttons' order in the layout fixes the timbre number, so reordering them changes
        // what each one sets.
        activity.timbre = group.indexOfChild(group.findViewById(checkedId));
    }
}
