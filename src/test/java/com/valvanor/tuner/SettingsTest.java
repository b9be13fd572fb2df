/*
 * Opens the settings screen the way a user does, from a tab's Settings menu item, and checks which
 * options it shows and what it saves. The settings activity is built from the very intent the tab
 * started, so anything the tab puts in that intent reaches the screen. Saved values are read back
 * through the TunerSettings singleton or by opening the screen again.
 */
package com.valvanor.tuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.valvanor.tuner.tuning.TunerSettings;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerTestCase;
import com.zalvera.guitartuner.pro.ui.TuneActivity;
import com.zalvera.guitartuner.pro.ui.TuneSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class SettingsTest extends TunerTestCase {

    /** Opens the settings from the given tab's Settings menu item. */
    private TuneSettingsActivity openFromTab(int tab) throws Exception {
        TuneActivity main = Robolectric.setupActivity(TuneActivity.class);
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(tab, false);
        settle(3);
        // Selecting the menu item starts the settings activity; its intent is taken from the
        // shadow's queue of started activities.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TuneSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void choosingAnInstrumentThenATuningSavesBothAndCloses() throws Exception {
        TuneSettingsActivity settings = openFromTab(1);
        // Opened from the manual tab, the screen hides the chromatic option and shows the loop
        // option; from tab 0 it is the other way round.
        assertEquals(View.GONE, settings.findViewById(R.id.layout_chromatic).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_loop).getVisibility());
        RadioGroup tunings = settings.findViewById(R.id.radio_group_tunings);
        // The default instrument lists 15 tunings, the bass 6 and the acoustic 15 again, so the
        // list is rebuilt on each instrument choice.
        assertEquals(15, tunings.getChildCount());

        settings.findViewById(R.id.radio_bass).performClick();
        assertEquals(6, tunings.getChildCount());
        assertEquals("Standard", ((RadioButton) tunings.getChildAt(0)).getText().toString());
        settings.findViewById(R.id.radio_acoustic).performClick();
        assertEquals(15, tunings.getChildCount());
        assertFalse(settings.isFinishing());
        // Choosing an instrument alone keeps the screen open. Picking a tuning saves instrument 1
        // and tuning 2 and finishes the screen.
        tunings.getChildAt(2).performClick();

        assertEquals(1, TunerSettings.getInstance().getInstrument(settings));
        assertEquals(2, TunerSettings.getInstance().getTuning(settings));
        assertTrue(settings.isFinishing());

        Switch loop = settings.findViewById(R.id.switch_loop);
        // The switch on the finishing activity still saves, and a freshly opened screen shows it
        // checked.
        loop.performClick();
        assertTrue(TunerSettings.getInstance().isLoopEnabled(settings));
        assertTrue(((Switch) openFromTab(1).findViewById(R.id.switch_loop)).isChecked());
    }

    @Test
    public void chromaticSwitchDisablesEveryChoiceAndIsSaved() throws Exception {
        TuneSettingsActivity settings = openFromTab(0);
        assertEquals(View.GONE, settings.findViewById(R.id.layout_loop).getVisibility());
        settings.findViewById(R.id.switch_chromatic).performClick();
        assertTrue(TunerSettings.getInstance().isChromaticEnabled(settings));
        // Turning chromatic mode on disables every button in both the instrument and tuning
        // groups. A reopened screen restores that state from the saved value.
        for (int group : new int[]{R.id.radio_group_instruments, R.id.radio_group_tunings}) {
            RadioGroup choices = settings.findViewById(group);
            for (int i = 0; i < choices.getChildCount(); i++) {
                assertFalse(choices.getChildAt(i).isEnabled());
            }
        }
        TuneSettingsActivity reopened = openFromTab(0);
        assertTrue(((Switch) reopened.findViewById(R.id.switch_chromatic)).isChecked());
        assertFalse(reopened.findViewById(R.id.radio_electric).isEnabled());
    }
}
