package com.zalvera.guitartuner.pro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.segment.analytics.Analytics;
import com.valvanor.tuner.audiocapture.AudioFrequencyDetector;
import com.valvanor.tuner.sound.SoundPlayer;
import com.valvanor.tuner.tuning.TunerSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts each test as a device that has just installed the app: its permissions granted by the
 * installer, then TunerApp created on first use. Segment's and TunerSettings' process-wide state
 * from an earlier test is cleared first.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class TunerTestCase {

    /** The microphone: a sine at {@code frequency} Hz (0 is silence), delivered in real time. */
    protected static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        public volatile double frequency;
        private double phase;

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++) {
                phase += 2 * Math.PI * frequency / 44100;
                data[offset + i] = (short) (frequency == 0 ? 0 : 12000 * Math.sin(phase));
            }
            try {
                Thread.sleep(size * 1000L / 44100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    }

    protected final Microphone microphone = new Microphone();

    @Before
    public void installApp() throws Exception {
        // What ShadowApplication.grantPermissions does, without creating the application first.
        Method grant = ShadowInstrumentation.class.getDeclaredMethod("grantPermissions", String[].class);
        grant.setAccessible(true);
        grant.invoke(shadowOf(InstrumentationRegistry.getInstrumentation()), (Object) new String[]{Manifest.permission.INTERNET});
        List<?> instances = (List<?>) field(Analytics.class, "INSTANCES").get(null);
        synchronized (instances) {
            instances.clear();
        }
        field(Analytics.class, "singleton").set(null, null);
        field(TunerSettings.class, "preferences").set(null, null);
        ShadowAudioRecord.setSource(microphone);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    @After
    public void stopListening() {
        AudioFrequencyDetector.getInstance().stop();
        ShadowAudioRecord.clearSource();
    }

    public static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The views on screen, whose animations each frame advances (Robolectric draws none). */
    protected View screen;

    /** Lets about 20 ms a round pass on the main thread's clock and in real time alike. */
    public void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (screen != null) {
                drawFrame(screen);
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the condition holds, for at most the given rounds; tells whether it held. */
    public boolean await(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            settle(1);
        }
        return condition.getAsBoolean();
    }

    /** The pool that SoundPlayer plays its tones through. */
    public static ShadowSoundPool soundPool() {
        try {
            return shadowOf((SoundPool) field(SoundPlayer.class, "soundPool").get(SoundPlayer.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What drawing a frame does to a view animation: brings it to the frame's time. */
    private static void drawFrame(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawFrame(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
