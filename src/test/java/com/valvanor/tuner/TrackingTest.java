/*
 * Checks that app events, screen views and a settings change reach the analytics client, by
 * reading the file where that client queues what it will send. The test starts the activity, pages
 * to the manual tab and saves the bass instrument. It waits until that event is queued, then looks
 * for the launch and screen events in the same file.
 */
package com.valvanor.tuner;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.valvanor.tuner.tuning.TunerSettings;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerTestCase;
import com.zalvera.guitartuner.pro.ui.TuneActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TrackingTest extends TunerTestCase {

    /** What the Segment client has queued to send. */
    private static String queued(Context context) {
        // The queue file lives in a private app directory. A missing file reads as an empty
        // string, so the contains checks fail until something is queued.
        File queue = new File(context.getDir("segment-disk-queue", Context.MODE_PRIVATE), "YOUR_SEGMENT_WRITE_KEY");
        try {
            return queue.exists() ? new String(Files.readAllBytes(queue.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eventsScreensAndSettingsReachTheSegmentClient() throws Exception {
        TuneActivity activity = Robolectric.setupActivity(TuneActivity.class);
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1, false);
        // Saving instrument 2 is expected to queue a Select Instrument event with the value Bass.
        TunerSettings.getInstance().saveInstrument(activity, 2);
        assertTrue(await(() -> queued(activity).contains("\"event\":\"Select Instrument\",\"properties\":{\"Instrument\":\"Bass\"}"), 100));
        String sent = queued(activity);
        assertTrue(sent.contains("\"event\":\"Launch App\""));
        assertTrue(sent.contains("\"type\":\"screen\"") && sent.contains("\"name\":\"Manual View\""));
    }
}
