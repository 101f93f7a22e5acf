package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.LinkedHashMap;

import ru.telrevik.otamatone.MainActivity;

/**
 * The scroller's touch listener. Fingers that go down on the stem play, and their touches are
 * consumed so that the page does not scroll under them. Other touches scroll, and when they lift
 * the scroller settles on the nearer page.
 */
public class ScrollTouchListener implements View.OnTouchListener {
    private final MainActivity activity;
    // The height on the stem (0 top, 1 bottom) of each finger on it, by pointer id, oldest first.
    private final LinkedHashMap<Integer, Float> fingers = new LinkedHashMap<>();

    public ScrollTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // actionId is the pointer that went down or up in this event; it is only used for those
        // actions.
        int action = event.getActionMasked(), actionId = event.getPointerId(event.getActionIndex());
        boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
        View stem = activity.otamatone;
        int[] origin = new int[2], stemOrigin = new int[2];
        view.getLocationOnScreen(origin);
        stem.getLocationOnScreen(stemOrigin);
        for (int i = 0; i < event.getPointerCount(); i++) {
            int id = event.getPointerId(i);
            // Both are moved from the scroller's frame to the stem's: x in pixels, y as a share of
            // the stem's height. For example, 150 px below the stem's top on a 600 px stem gives
            // 0.25.
            float x = event.getX(i) + origin[0] - stemOrigin[0];
            float touchY = (event.getY(i) + origin[1] - stemOrigin[1]) / stem.getHeight();
            // A finger that is already playing keeps playing when it slides off the stem, with its
            // height held in 0..1.
            if (fingers.containsKey(id)) {
                fingers.put(id, Math.max(0, Math.min(1, touchY)));
            } else if (down && id == actionId && x >= 0 && x < stem.getWidth() && touchY >= 0 && touchY < 1) {
                fingers.put(id, touchY);
            }
        }
        // With no finger on the stem, returning false lets the scroller take the event and scroll.
        if (fingers.isEmpty()) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) settle((HorizontalScrollView) view);
            return false;
        }
        Float lifted = null;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            lifted = fingers.remove(actionId);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // On cancel every finger stops, and the note ends at the height that was playing.
            lifted = playingY();
            fingers.clear();
        }
        // Released only when the last stem finger lifts. A lift off the stem while stem fingers
        // remain just replays the current finger.
        activity.released = fingers.isEmpty();
        activity.touchActive = !activity.released;
        if (activity.released) activity.playNote(lifted, 1);
        else activity.playNote(playingY(), 0);
        // Consumed, so the page does not scroll while a finger plays.
        return true;
    }

    // The height of the finger that plays: the newest, or with highest priority the lowest on the stem.
    private float playingY() {
        float touchY = 0;
        // Under latest, the loop ends on the newest finger. Under highest, it keeps the largest y,
        // which is lowest on the stem. Starting from 0 is sound because heights are in 0..1.
        for (float y : fingers.values()) touchY = activity.highestPriority ? Math.max(touchY, y) : y;
        return touchY;
    }

    // Once the scroller has taken the lift, scrolls to the nearer page.
    private void settle(final HorizontalScrollView scroller) {
        // onTouch runs before the scroller handles the lift itself; posting makes this scroll come
        // after that.
        scroller.post(new Runnable() {
            @Override
            public void run() {
                // The halfway mark decides. With screenWidth 1080, scrollX 540 or more goes to
                // 1080, and less goes back to 0.
                scroller.smoothScrollTo(scroller.getScrollX() * 2 >= activity.screenWidth ? activity.screenWidth : 0, 0);
            }
        });
    }
}
