/*
 * Checks TuneActivity's four tab titles, then the options menu on each tab. The settings item is
 * enabled only on Auto and Manual, and choosing it opens TuneSettingsActivity with that tab's
 * index.
 */
package com.zalvera.guitartuner.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.zalvera.guitartuner.pro.ui.TuneActivity;
import com.zalvera.guitartuner.pro.ui.TuneSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class TuneActivityTest extends TunerTestCase {

    @Test
    public void tabsCarryTheirTitlesAndTheSettingsItemFollowsTheTab() throws Exception {
        TuneActivity activity = Robolectric.setupActivity(TuneActivity.class);
        // Gives the main looper 5 rounds of about 20 ms each, so the tabs and pager are built
        // before they are read.
        settle(5);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Auto", "Manual", "Tips", "About"};
        ViewPager pager = activity.findViewById(R.id.container);
        for (int tab = 0; tab < 4; tab++) {
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            pager.setCurrentItem(tab, false);
            // A short settle after the switch lets the new page take effect before the menu is
            // built.
            settle(2);
            // A fresh RoboMenu each round keeps the items from the previous tab out of this check.
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            MenuItem settings = menu.findItem(R.id.action_settings);
            assertEquals(tab < 2, settings.isEnabled());
            if (tab < 2) {
                activity.onOptionsItemSelected(settings);
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(TuneSettingsActivity.class.getName(), intent.getComponent().getClassName());
                // The "Setting" extra carries the tab index: 0 for Auto and 1 for Manual.
                assertEquals(tab, intent.getIntExtra("Setting", -1));
            }
        }
    }
}
