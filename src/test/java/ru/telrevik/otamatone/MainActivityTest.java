/*
 * Robolectric tests that drive MainActivity with touch events and clicks, then check its public
 * fields and the WAV file its audio engine writes. Each test gets a fresh, resumed activity from
 * start(), and destroy() tears it down. The Start helpers build touchscreen events in window
 * coordinates, so touches pass through the real view tree and scroller listener. Tests that
 * inspect sound use real sleeps, because the engine writes in real time, and call notes(), which
 * ends the activity before reading the file. Other tests advance only the main looper's virtual
 * clock with idle().
 */
package ru.telrevik.otamatone;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The engine's output path comes from the AUDIO_OUT environment variable, which must be set:
     * new File(null) throws when the class loads.
     */
    private static final File SOUND = new File(System.getenv("AUDIO_OUT"));
    /**
     * Samples per second, used to turn sample counts into seconds and hertz; RATE / 100 = 480
     * samples is 10 ms.
     */
    private static final int RATE = 48000;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, resume and visible, so views have their measured sizes.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void destroy() {
        // The null check and reset let notes() end the activity early without the teardown
        // destroying it a second time.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    /** The frequency that playNote's formula gives at that height and octave. */
    private static double expected(double touchY, int octave) {
        // Example: touchY 0.5 at octave 1 gives 110 · 2^(12.5/12) ≈ 226.5 Hz; each octave step
        // doubles it.
        return 110 * Math.pow(2, touchY * 25 / 12 + octave - 1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void idle(long millis) {
        // Advances the looper's clock and runs tasks falling due in that span, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Destroys the activity, checks that the engine's WAV is complete, and gives its notes, split at silences. */
    private List<float[]> notes() throws Exception {
        destroy();
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(SOUND.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size at byte 4 must be the file length minus 8, and the data size at byte 40
        // everything after a 44-byte header, so both sizes were written.
        assertEquals(wav.capacity() - 8, wav.getInt(4));
        assertEquals(wav.capacity() - 44, wav.getInt(40));
        // Each sample is a 4-byte little-endian float.
        float[] samples = new float[wav.getInt(40) / 4];
        wav.position(44);
        wav.asFloatBuffer().get(samples);
        List<float[]> notes = new ArrayList<>();
        // begin marks a note's first nonzero sample and last its latest. A note closes once more
        // than 480 zero samples follow last, so zero crossings stay inside it; the pass to i ==
        // length closes a final note.
        for (int i = 0, begin = -1, last = 0; i <= samples.length; i++) {
            if (i < samples.length && samples[i] != 0) {
                if (begin < 0) begin = i;
                last = i;
            } else if (begin >= 0 && (i == samples.length || i - last > RATE / 100)) {
                notes.add(Arrays.copyOfRange(samples, begin, last + 1));
                begin = -1;
            }
        }
        return notes;
    }

    @Test
    public void startsWithoutTitleBarWithPagesOneScreenWideAndTheEngineRunning() throws Exception {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(activity.screenWidth, activity.findViewById(R.id.imgSpacer).getWidth());
        assertEquals(activity.screenWidth, activity.findViewById(R.id.settingsTab).getWidth());
        // Real time lets the engine write; the check needs more than 20 ms of 4-byte samples after
        // the header.
        Thread.sleep(300);
        assertTrue(SOUND.length() > 44 + RATE / 50 * 4);
    }

    @Test
    public void hintsFadeOutSevenSecondsLater() {
        int[] hints = {R.id.imgMouthHelp, R.id.txtMouthHelp, R.id.imgSwipe, R.id.txtSwipe};
        // At 6.8 s the hints still show; 200 ms later, at 7 s, they are gone.
        idle(6800);
        for (int id : hints) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        idle(200);
        for (int id : hints) assertEquals(View.GONE, activity.findViewById(id).getVisibility());
    }

    @Test
    public void fingerOnStemSoundsTheFrequencyPlayNoteComputedAndLiftingLeavesSilence() throws Exception {
        Start.play(activity, 0.5f, 400);
        // The real pause after the lift puts silence in the file, so a count of one note shows
        // lifting ended the sound.
        Thread.sleep(200);
        List<float[]> notes = notes();
        assertEquals(1, notes.size());
        float[] note = notes.get(0);
        assertEquals(0.4, note.length / (double) RATE, 0.1);
        int first = -1, last = 0, crossings = 0;
        for (int i = 1; i < note.length; i++) {
            if ((note[i - 1] < 0) != (note[i] < 0)) {
                if (first < 0) first = i;
                last = i;
                crossings++;
            }
        }
        // Between first and last sign change lie crossings − 1 half periods over last − first
        // samples, so f = (crossings − 1) / 2 · RATE / (last − first).
        assertEquals(activity.frequency, (crossings - 1) / 2.0 * RATE / (last - first), activity.frequency * 0.02);
    }

    @Test
    public void fingerPlaysAtEachHeightAndLiftingEndsTheNote() {
        // 0.25 down the stem at octave 1 gives 110 · 2^(6.25/12) ≈ 157.8 Hz.
        Start.touch(activity, ACTION_DOWN, Start.stem(activity, 0.25f));
        assertEquals(expected(0.25, 1), activity.frequency, 0.01);
        assertTrue(activity.touchActive && !activity.released);
        float[] aside = Start.stem(activity, 0.75f);
        // 100 px to the left: a finger already on the stem keeps playing wherever it moves, and
        // only its height changes the pitch.
        aside[0] -= 100;
        Start.touch(activity, ACTION_MOVE, aside);
        assertEquals(expected(0.75, 1), activity.frequency, 0.01);
        Start.touch(activity, ACTION_UP, aside);
        assertTrue(!activity.touchActive && activity.released);
        // The stem finger's touches were consumed, so the page never scrolled.
        assertEquals(0, activity.findViewById(R.id.scvScroller).getScrollX());
    }

    @Test
    public void swipeSettlesOnTheNearerPage() {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        float width = activity.screenWidth, y = screen.getHeight() / 2f;
        // From 0.9 of the width, a drag to 0.6 scrolls 0.3 of a page and settles back on page 0; a
        // drag to 0.1 scrolls 0.8 and settles on page 1.
        for (float to : new float[] {width * 0.6f, width * 0.1f}) {
            Start.touch(activity, ACTION_DOWN, width * 0.9f, y);
            Start.touch(activity, ACTION_MOVE, (width * 0.9f + to) / 2, y);
            Start.touch(activity, ACTION_MOVE, to, y);
            Start.touch(activity, ACTION_UP, to, y);
            // The host draws a frame every 16 ms, as scrolling needs.
            for (int frame = 0; frame < 60; frame++) {
                idle(16);
                screen.draw(canvas);
            }
            assertEquals(to > width / 2 ? 0 : activity.screenWidth, activity.findViewById(R.id.scvScroller).getScrollX());
        }
        assertFalse(activity.touchActive);
    }

    @Test
    public void twoFingersPlayTheNewerUnderLatestAndTheLowerUnderHighest() {
        float[] low = Start.stem(activity, 0.8f), high = Start.stem(activity, 0.3f);
        // The pointer index 1 in the action's index bits marks finger 1 as the one going down or
        // up.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int secondUp = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        float[] both = {low[0], low[1], high[0], high[1]};
        for (int highest = 0; highest < 2; highest++) {
            Start.touch(activity, ACTION_DOWN, low);
            Start.touch(activity, secondDown, both);
            // Under latest the newer finger 1 at 0.3 plays; under highest the larger height, 0.8,
            // plays.
            assertEquals(expected(highest == 1 ? 0.8 : 0.3, 1), activity.frequency, 0.01);
            Start.touch(activity, secondUp, both);
            // With finger 1 lifted, finger 0 alone plays 0.8 and the touch stays active.
            assertEquals(expected(0.8, 1), activity.frequency, 0.01);
            assertTrue(activity.touchActive);
            Start.touch(activity, ACTION_UP, low);
            // Switches to highest priority for the second pass.
            click(R.id.rbHighest);
        }
    }

    @Test
    public void quantizationPlaysTheLowerSemitoneAndOctavesTwoAndThreeTwiceAndFourTimesOctaveOne() throws Exception {
        // Halfway between semitones 5 and 6: about 151.1 Hz unquantized, and 146.8 Hz for the
        // lower semitone 5 when quantized.
        float between = 5.5f / 25;
        Start.play(activity, between, 0);
        assertEquals(expected(between, 1), activity.frequency, 0.01);
        click(R.id.swiQuantization);
        Start.play(activity, between, 0);
        assertEquals(expected(5f / 25, 1), activity.frequency, 0.01);
        click(R.id.swiQuantization);
        int[] buttons = {R.id.rbOctave1, R.id.rbOctave2, R.id.rbOctave3};
        for (int octave = 1; octave <= 3; octave++) {
            click(buttons[octave - 1]);
            Start.play(activity, 0.5f, 0);
            // 1 << (octave − 1) is 1, 2 and 4 for octaves 1 to 3.
            assertEquals(expected(0.5, 1) * (1 << (octave - 1)), activity.frequency, 0.01);
        }
    }

    @Test
    public void timbreChangesTheWaveform() throws Exception {
        click(R.id.rbSine);
        Start.play(activity, 0.5f, 300);
        // The 100 ms gap is well over the 10 ms that splits notes, so notes() sees two.
        Thread.sleep(100);
        click(R.id.rbSquare);
        Start.play(activity, 0.5f, 300);
        List<float[]> notes = notes();
        assertEquals(2, notes.size());
        double[] full = new double[2];
        for (int n = 0; n < 2; n++) {
            // Counts the share of samples at full scale: a square wave sits there almost always,
            // while a full-scale sine passes 0.99 in magnitude only about 9% of the time.
            for (float sample : notes.get(n)) if (Math.abs(sample) > 0.99f) full[n] += 1.0 / notes.get(n).length;
        }
        assertTrue("sine", full[0] < 0.2);
        assertTrue("square", full[1] > 0.99);
    }

    @Test
    public void rateButtonOpensTheStorePageOrTellsThatNoStoreCan() {
        click(R.id.btn_rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=ru.telrevik.otamatone", intent.getDataString());

        // With this set, Robolectric throws ActivityNotFoundException for intents no activity
        // resolves, so the second click reaches the dialog.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.btn_rate);
        // Runs pending main-thread work so the dialog fragment is committed and shown.
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_google_play_error), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.dialog_cancel), cancel.getText().toString());
        cancel.performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }
}
