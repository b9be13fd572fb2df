package com.zalvera.guitartuner.pro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.segment.analytics.Analytics;
import com.valvanor.tuner.audiocapture.AudioFrequencyDetector;
import com.valvanor.tuner.tuning.TunerSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowInstrumentation;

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
        volatile double frequency;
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
    }

    @After
    public void stopListening() {
        AudioFrequencyDetector.getInstance().stop();
        ShadowAudioRecord.clearSource();
    }

    protected static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs what is posted to the main thread, giving background work a moment between rounds. */
    protected static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
