/*
 * Runs LandingActivity under Robolectric on the state TunerTestCase prepares. The first start
 * shows two labelled buttons that open tips or the tuner. A second start in the same test skips
 * the screen and forwards straight to the tuner.
 */
package com.zalvera.guitartuner.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.zalvera.guitartuner.pro.ui.LandingActivity;
import com.zalvera.guitartuner.pro.ui.TipsActivity;
import com.zalvera.guitartuner.pro.ui.TuneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LandingActivityTest extends TunerTestCase {

    @Test
    public void firstRunShowsBothButtonsThatOpenWhatTheyName() {
        LandingActivity landing = Robolectric.setupActivity(LandingActivity.class);
        Button autoTune = landing.findViewById(R.id.button_autoTune);
        Button tips = landing.findViewById(R.id.button_get_tips);
        assertEquals("Auto tune", autoTune.getText().toString());
        assertEquals("Get tips", tips.getText().toString());

        tips.performClick();
        Intent tipsIntent = shadowOf(landing).getNextStartedActivity();
        assertEquals(TipsActivity.class.getName(), tipsIntent.getComponent().getClassName());
        // The tips screen gets its kind from the int extra "Type". The default of -1 makes a
        // missing extra fail the check.
        assertEquals(0, tipsIntent.getIntExtra("Type", -1));

        autoTune.performClick();
        assertEquals(TuneActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        // Opening the tuner also finishes the landing screen, so it leaves the back stack.
        assertTrue(landing.isFinishing());
    }

    @Test
    public void laterStartsForwardStraightToTheTuner() {
        // This first start exists only so that the next one counts as a later start. That next one
        // must finish at once and start TuneActivity.
        Robolectric.setupActivity(LandingActivity.class);
        ActivityController<LandingActivity> second = Robolectric.buildActivity(LandingActivity.class).setup();
        assertTrue(second.get().isFinishing());
        assertEquals(TuneActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
