package ru.telrevik.otamatone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The host's part of the README's start command; not one of the tests. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Heights are separated by whitespace. trim keeps a leading space from giving an empty
        // first item. A non-number throws NumberFormatException.
        for (String height : System.getProperty("heights", "0.2 0.5 0.8").trim().split("\\s+")) {
            play(activity, Float.parseFloat(height), 500);
            System.out.printf("height %s: %.2f Hz%n", height, activity.frequency);
            // The pause separates the notes with silence.
            Thread.sleep(200);
        }
        controller.pause().stop().destroy();
    }

    /** A finger down on the stem at the given height, held for the given real time, and lifted. */
    static void play(MainActivity activity, float height, long holdMillis) throws InterruptedException {
        touch(activity, MotionEvent.ACTION_DOWN, stem(activity, height));
        // With 0 the note is set and lifted at once; the tests use that to read the frequency
        // only.
        Thread.sleep(holdMillis);
        touch(activity, MotionEvent.ACTION_UP, stem(activity, height));
    }

    /** The window point at the given height on the middle of the stem. */
    static float[] stem(MainActivity activity, float height) {
        int[] at = new int[2];
        // Window coordinates, because touch() dispatches to the activity's window. For example, a
        // stem at (100, 200) that is 60 wide and 600 high gives (130, 350) for height 0.25.
        activity.otamatone.getLocationInWindow(at);
        return new float[] {at[0] + activity.otamatone.getWidth() / 2f, at[1] + height * activity.otamatone.getHeight()};
    }

    /** Sends the window as a touchscreen would a touch of fingers 0, 1, … at the given x, y pairs. */
    static void touch(MainActivity activity, int action, float... points) {
        // An odd last value is ignored. Ids run 0, 1, …, so each pointer's index equals its id.
        int count = points.length / 2;
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after coords are meta state, buttons, x and y precision 1, device 0, edge
        // flags, source and flags. A pointer down or up must carry its pointer index in the
        // action.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, fingers, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        activity.dispatchTouchEvent(event);
        // The event is recycled and must not be used after dispatch.
        event.recycle();
    }
}
