/*
 * Exercises the manual tuning tab, reached by paging the activity to item 1, where tapping a
 * string's click area plays that string's sample. The tests save instrument, tuning and loop
 * settings, then build or resume the activity. They check the note images on the string buttons,
 * the title, and what the shadow sound pool and media player recorded. The pitch of a non-standard
 * tuning is checked through the playback rate of the standard string's sample.
 */
package com.valvanor.tuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.valvanor.tuner.tuning.TunerSettings;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerTestCase;
import com.zalvera.guitartuner.pro.ui.TuneActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

public class ManualTuneTest extends TunerTestCase {

    private Application app;
    private ActivityController<TuneActivity> controller;
    private TuneActivity activity;

    /**
     * Settings are saved before the activity is built. The pager is moved to the manual page
     * before settling so that the page's views load.
     */
    private void start(int instrument, boolean loop) throws Exception {
        app = RuntimeEnvironment.getApplication();
        TunerSettings.getInstance().saveInstrument(app, instrument);
        TunerSettings.getInstance().saveLoop(app, loop);
        controller = Robolectric.buildActivity(TuneActivity.class).setup();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1, false);
        settle(5);
    }

    /** Comes back to the screen after the settings changed, as from TuneSettingsActivity. */
    private void resume() throws Exception {
        // Pausing and resuming the same activity makes it pick up settings saved in the meantime,
        // without rebuilding it.
        controller.pause().resume();
        settle(5);
    }

    /** Taps the middle of a string's click area once its image has loaded. */
    private void tap(int clickArea) throws Exception {
        // Waits for the click area to exist and be visible, since the string images load after the
        // page is shown.
        assertTrue(await(() -> activity.findViewById(clickArea) != null
                && activity.findViewById(clickArea).getVisibility() == View.VISIBLE, 100));
        View area = activity.findViewById(clickArea);
        // Robolectric's canvas draws no pixels: give the view's drawing cache its opaque image.
        area.setDrawingCacheBackgroundColor(0xFFFFCDD2);
        area.destroyDrawingCache();
        long now = SystemClock.uptimeMillis();
        // Sends a single ACTION_DOWN at the view's centre. The test expects this alone to trigger
        // playback, with no ACTION_UP sent.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.getWidth() / 2f, area.getHeight() / 2f, 0));
        settle(2);
    }

    private int noteImage(int button) {
        return shadowOf(((ImageButton) activity.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    private List<ShadowSoundPool.Playback> played(int sound) {
        return soundPool().getResourcePlaybacks(sound);
    }

    @Test
    public void electricLowEPlaysAtTheTuningsPitch() throws Exception {
        start(0, false);
        tap(R.id.image_view_electric_clickable_area_6);
        // Buttons 1 to 6 run from the high E string to the low E, so standard tuning reads E B G D
        // A E.
        int[] standard = {R.drawable.e, R.drawable.b, R.drawable.g, R.drawable.d, R.drawable.a, R.drawable.e};
        int[] buttons = {R.id.button_electric_1, R.id.button_electric_2, R.id.button_electric_3,
                R.id.button_electric_4, R.id.button_electric_5, R.id.button_electric_6};
        for (int i = 0; i < 6; i++) {
            assertEquals(standard[i], noteImage(buttons[i]));
        }
        assertEquals("Standard", activity.getTitle().toString());
        assertEquals(1, played(R.raw.e_low_one_electric).size());
        // Standard tuning plays the low E sample at its recorded pitch, rate 1.0.
        assertEquals(1.0f, played(R.raw.e_low_one_electric).get(0).rate, 0.001f);

        // Tuning index 1 is Drop D.
        TunerSettings.getInstance().saveTuning(app, 1);
        resume();
        tap(R.id.image_view_electric_clickable_area_6);
        assertEquals("Drop D", activity.getTitle().toString());
        assertEquals(R.drawable.d, noteImage(R.id.button_electric_6));
        // Drop D lowers the sixth string two semitones, so the same E sample is replayed at
        // 2^(-2/12) ≈ 0.891. get(1) is the second playback of that sample.
        assertEquals(0.891f, played(R.raw.e_low_one_electric).get(1).rate, 0.001f);
    }

    @Test
    public void acousticAndBassShowTheirOwnInstruments() throws Exception {
        // Instrument 1 is acoustic, so only the acoustic background view is in the layout.
        start(1, false);
        assertNotNull(activity.findViewById(R.id.image_view_acoustic_background));
        assertNull(activity.findViewById(R.id.image_view_electric_background));

        TunerSettings.getInstance().saveInstrument(app, 2);
        resume();
        assertNull(activity.findViewById(R.id.image_view_acoustic_background));
        // Bass button 1 is the G string and the fourth, with id buttons_bass_4, is E. The first
        // click area plays the G sample.
        assertEquals(R.drawable.g, noteImage(R.id.button_bass_1));
        assertEquals(R.drawable.e, noteImage(R.id.buttons_bass_4));
        tap(R.id.image_view_bass_clickable_area_1);
        assertEquals(1, played(R.raw.g_three_bass).size());
    }

    @Test
    public void loopPlaysTheToneAgainWhenItEnds() throws Exception {
        // With loop on, the B sample should be played again when it ends.
        start(0, true);
        tap(R.id.image_view_electric_clickable_area_2);
        assertTrue(await(() -> played(R.raw.b_one_electric).size() >= 2, 100));
    }

    @Test
    public void aToneStartedOverAnotherRunsItsWholeLength() throws Exception {
        // Every media file reports a 2000 ms length, which makes the timing below predictable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        start(0, true);
        tap(R.id.image_view_electric_clickable_area_2);
        long first = System.currentTimeMillis();
        Thread.sleep(1000);
        // The second tone starts about 1 s into the first. By 2.5 s the first tone has ended but
        // the second has not. A single high E playback therefore shows that the first tone's end
        // did not replay the second.
        tap(R.id.image_view_electric_clickable_area_1);
        while (System.currentTimeMillis() - first < 2500) {
            settle(1);
        }
        assertEquals(1, played(R.raw.e_high_one_electric).size());
    }
}
