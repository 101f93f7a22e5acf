/*
 * Main activity of a touch-played synthesizer, with the sound made by a native engine in
 * native-lib. onCreate sets up the ads SDK, builds the layout, passes this activity to each
 * control's listener and starts the engine. Its public fields (octave, timbre, quantize, released
 * and others) are the state that playNote reads. playNote turns a touch position into a pitch and
 * a frequency and sends them to the native touchEvent. onDestroy stops the engine, and a
 * hint-hiding task fades the help views seven seconds after creation.
 */
package ru.telrevik.otamatone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.ui.listeners.NotePriorityChangeListener;
import app.ui.listeners.OctaveChangeListener;
import app.ui.listeners.QuantizationSwitchListener;
import app.ui.listeners.RateButtonListener;
import app.ui.listeners.ScrollTouchListener;
import app.ui.listeners.TimbreChangeListener;

import b.b.b.a.e.a.bk2;
import b.b.b.a.e.a.ck2;
import b.b.b.a.e.a.ek2;
import b.b.b.a.e.a.na;
import b.b.b.a.e.a.qh2;
import b.b.b.a.e.a.sa;
import b.b.b.a.e.a.uk2;
import b.b.b.a.e.a.v;
import b.b.b.a.e.a.vm;
import b.b.b.a.e.a.zj2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    /**
     * Posted by onCreate to run 7000 ms after creation; it fades the two help images and the two
     * help texts through hideView.
     */
    public Runnable hideHintsTask = new Runnable() {
        @Override
        public void run() {
            hideView(MainActivity.this, findViewById(R.id.imgMouthHelp));
            hideView(MainActivity.this, findViewById(R.id.txtMouthHelp));
            hideView(MainActivity.this, findViewById(R.id.txtSwipe));
            hideView(MainActivity.this, findViewById(R.id.imgSwipe));
        }
    };

    /**
     * With octave 1, pitch 0 gives the 110 Hz base in playNote; timbre is passed unchanged to
     * touchEvent.
     */
    public int octave = 1, timbre = 2;
    /**
     * playNote sends the negation of released as the on flag of touchEvent.
     */
    public boolean sustain, quantize, released;
    public boolean active, enabled;
    public float scale = 1, volume;
    public float pitch, frequency;
    public ImageView otamatone;
    public boolean autoPlay = true, touchActive;
    // With several fingers on the stem, the one lowest on it plays, rather than the latest.
    public boolean highestPriority;
    /**
     * Display width in pixels, measured in onCreate and used to make the spacer and the settings
     * tab as wide as the screen.
     */
    public int screenWidth;

    // Fades the view out if it is still visible
    public static void hideView(MainActivity activity, View v) {
        // Only a visible view is faded, so a gone or invisible view is left alone and a second
        // call does nothing. The fade runs from the current alpha to 0 over 500 ms, speeding up,
        // and the view is set GONE at once so it stops taking layout space.
        if (v.getVisibility() == View.VISIBLE) {
            Animation anim = new AlphaAnimation(v.getAlpha(), 0);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(500);
            v.setAnimation(anim);
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature before setContentView, which is called further
        // down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Mobile ads SDK initialization
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {};
        // The lock and the flag checked just below keep this setup from running again once it has
        // set that flag.
        zj2 settingManager = zj2.c();
        synchronized (settingManager.a_5) {
            if (!settingManager.c) {
                try {
                    if (na.b_4 == null) {
                        na.b_4 = new na();
                    }
                    na.b_4.b(this, null);
                    settingManager.b(this);
                    settingManager.c = true;
                    settingManager.b_4.p4(settingManager.new a_2(initListener, null));
                    settingManager.b_4.A4(new sa());
                    settingManager.b_4.G0();
                    settingManager.b_4.h7(null, new ObjectWrapper<>(new ck2(settingManager, this)));
                    // The request configuration is sent only when either value differs from -1. A
                    // RemoteException there is logged and setup carries on.
                    if (settingManager.e.a != -1 || settingManager.e.b != -1) {
                        try {
                            settingManager.b_4.w3(new uk2(settingManager.e));
                        } catch (RemoteException ex) {
                            b.b.b.a.b.l.d.X1("Unable to set request configuration parcel.", ex);
                        }
                    }
                    v.a(this);
                    if (!qh2.j.f.a(v.r2) && !settingManager.a().endsWith("0")) {
                        b.b.b.a.b.l.d.t2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.f = new ek2(settingManager);
                        vm.b_4.post(new bk2(settingManager, initListener));
                    }
                } catch (RemoteException ex) {
                    b.b.b.a.b.l.d.b2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.main_container);
        Switch enableQuantize = findViewById(R.id.swiQuantization);
        enableQuantize.setOnCheckedChangeListener(new QuantizationSwitchListener(this));
        RadioGroup octaveGroup = findViewById(R.id.rgpOctave);
        octaveGroup.setOnCheckedChangeListener(new OctaveChangeListener(this));
        RadioGroup timbreGroup = findViewById(R.id.rgpTimbre);
        timbreGroup.setOnCheckedChangeListener(new TimbreChangeListener(this));
        RadioGroup priorityGroup = findViewById(R.id.rgpNotePriority);
        priorityGroup.setOnCheckedChangeListener(new NotePriorityChangeListener(this));
        Button btnRate = findViewById(R.id.btn_rate);
        btnRate.setOnClickListener(new RateButtonListener(this));
        View imgSpacer = findViewById(R.id.imgSpacer);
        // Width is changed before the first layout pass, so no separate relayout request is made.
        imgSpacer.getLayoutParams().width = screenWidth;
        View settingsTab = findViewById(R.id.settingsTab);
        settingsTab.getLayoutParams().width = screenWidth;
        HorizontalScrollView scroller = findViewById(R.id.scvScroller);
        // The Handler binds to the looper of the thread running onCreate, the main thread, so
        // hideHintsTask runs on the UI thread after 7 seconds.
        new Handler().postDelayed(hideHintsTask, 7000);
        scroller.setOnTouchListener(new ScrollTouchListener(this));
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder(), null));
        otamatone = findViewById(R.id.otamatone);

        // Started only after all listeners are attached; onDestroy stops it.
        startEngine();
    }

    /**
     * A touchType of 1 keeps the stored pitch and only recomputes the frequency, for example after
     * an octave change; any other value is turned into 0 and the pitch comes from touchY. For
     * example, touchY 0.3 gives pitch 0.625. Quantizing floors it to 7/12, about 0.583, so at
     * octave 2 the frequency is 2^1.583 * 110, about 329.6 Hz.
     */
    public void playNote(float touchY, int touchType) {
        if (touchType != 1) {
            touchType = 0;
            pitch = touchY * 25f / 12f;
            if (quantize) {
                pitch = (float) Math.floor(pitch * 12) / 12;
            }
        }
        // Pitch 0 at octave 1 gives 110 Hz, and pitch 1 gives 220 Hz. Each octave above the first
        // doubles the frequency, so octave 3 quadruples it.
        frequency = (float) Math.pow(2, pitch + this.octave - 1) * 440 * .25f;
        // Volume goes to the engine as a constant 1.
        touchEvent(touchType, frequency, timbre, 1, !released);
    }

    @Override
    public void onDestroy() {
        // The engine is stopped before super.onDestroy, while the activity is still in place.
        stopEngine();
        super.onDestroy();
    }

    /**
     * A dialog with an error message and a cancel button. The button's listener does nothing, so a
     * click only dismisses the dialog. requireNonNull throws if the fragment has no activity.
     */
    public static class GooglePlayErrorDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
            builder.setMessage(R.string.dialog_google_play_error);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {}
            };
            builder.setNegativeButton(R.string.dialog_cancel, dialogClickListener);
            return builder.create();
        }
    }

    /**
     * This and the two engine methods below are implemented in native-lib, which the static block
     * loads when the class is initialized, before any of them can be called.
     */
    public final native void touchEvent(int state, float frequency, int timbre, float volume, boolean on);

    public final native void startEngine();
    public final native void stopEngine();

    static {
        System.loadLibrary("native-lib");
    }
}
