package app.ui.listeners;

import android.widget.RadioGroup;

import ru.telrevik.otamatone.MainActivity;

/** Chooses which finger on the stem plays: the latest (the first button) or the highest note. */
public class NotePriorityChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    public NotePriorityChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the second button (place 1) gives highest priority; any other place, the first
        // included, gives latest.
        activity.highestPriority = group.indexOfChild(group.findViewById(checkedId)) == 1;
    }
}
