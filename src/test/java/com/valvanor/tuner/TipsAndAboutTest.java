/*
 * Walks the tips and about tabs of the main activity. The tips test checks the six list rows and
 * taps each of the four entry rows. It then follows each started intent into the tips activity to
 * check every page's title, HTML body and image. The about test checks the share chooser, the
 * support link and the legal dialog opened from the about list, then closes the dialog through its
 * toolbar.
 */
package com.valvanor.tuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvanor.tuner.fragments.LegalDialogFragment;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerTestCase;
import com.zalvera.guitartuner.pro.ui.TipsActivity;
import com.zalvera.guitartuner.pro.ui.TuneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TipsAndAboutTest extends TunerTestCase {

    private TuneActivity openTab(int tab) throws Exception {
        TuneActivity main = Robolectric.setupActivity(TuneActivity.class);
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(tab, false);
        settle(3);
        return main;
    }

    /** Taps the row at the given flat position of an expandable list. */
    private static void tapRow(ExpandableListView list, int position) {
        // getChildAt counts only attached rows, so the flat position is offset by the first
        // visible one; the position is also passed as the row id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void eachTipEntryOpensItsSetOfPages() throws Exception {
        TuneActivity main = openTab(2);
        ExpandableListView list = main.findViewById(R.id.fragment_tips_list_view_categories);
        // Headers and entries share one flat order. Headers sit at positions 0 and 3, so the
        // entries are at 1, 2, 4 and 5.
        String[] rows = {"Tuning tips", "How to tune", "More tuning tips", "Tone", "Tone tips", "Amplifier knobs"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], text(list.getChildAt(i).findViewById(android.R.id.text1)));
        }
        int[] entries = {1, 2, 4, 5};
        for (int type = 0; type < 4; type++) {
            tapRow(list, entries[type]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The entry's index, 0 to 3 in list order, travels in the Type extra.
            assertEquals(type, intent.getIntExtra("Type", -1));

            TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, intent).setup().get();
            settle(3);
            ViewPager pager = tips.findViewById(R.id.container);
            PagerAdapter pages = pager.getAdapter();
            // Each set has at least two pages and one tab per page.
            assertTrue(pages.getCount() >= 2);
            assertEquals(pages.getCount(), ((TabLayout) tips.findViewById(R.id.tab_layout)).getTabCount());
            for (int page = 0; page < pages.getCount(); page++) {
                pager.setCurrentItem(page, false);
                settle(1);
                View tip = ((Fragment) pages.instantiateItem(pager, page)).getView();
                assertFalse(text(tip.findViewById(R.id.fragment_tip_text_title)).isEmpty());
                // The body is loaded into a WebView as HTML, so the tip's Markdown must have been
                // rendered into paragraphs.
                String html = shadowOf((WebView) tip.findViewById(R.id.fragment_tip_text_text)).getLastLoadDataWithBaseURL().data;
                assertTrue(html, html.startsWith("<p>"));
                ImageView image = tip.findViewById(R.id.fragment_tip_image_image);
                // A non-zero created-from id shows the image was set from a drawable resource.
                assertTrue(shadowOf(image.getDrawable()).getCreatedFromResId() != 0);
            }
        }
    }

    @Test
    public void aboutSharesOpensSupportAndShowsTheLegalText() throws Exception {
        TuneActivity main = openTab(3);
        assertEquals("Guitar Tuner Pro 1.2.25", text(main.findViewById(R.id.fragment_about_app_name)));
        ExpandableListView list = main.findViewById(R.id.fragment_about_options);
        // The first group is More. Flat positions 1 to 3 below it are share, support and legal.
        assertEquals("More", text(list.getChildAt(0).findViewById(android.R.id.text1)));

        // a device with an app that takes shared text
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new android.content.pm.ActivityInfo();
        sharer.activityInfo.packageName = "com.example.messages";
        sharer.activityInfo.name = "Share";
        // Registers an app for plain-text ACTION_SEND so the share row has a target on this
        // device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        tapRow(list, 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser whose EXTRA_INTENT carries the plain-text share.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Tune your guitar and bass with Guitar Tuner Pro.", share.getStringExtra(Intent.EXTRA_TEXT));

        tapRow(list, 2);
        Intent support = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        // The support row opens a web address over https.
        assertTrue(support.getDataString().startsWith("https://"));

        tapRow(list, 3);
        settle(2);
        DialogFragment legal = null;
        // The legal dialog is found by type among the activity's fragments.
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof LegalDialogFragment) {
                legal = (DialogFragment) fragment;
            }
        }
        Toolbar toolbar = legal.getView().findViewById(R.id.toolbar);
        assertEquals("Legal", toolbar.getTitle().toString());
        // Its text is loaded as HTML that begins with the Terms of use heading.
        String html = shadowOf((WebView) legal.getView().findViewById(R.id.legal_text)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<h1>Terms of use</h1>"));
        // Clicking the toolbar's second child closes the dialog, after which the fragment is no
        // longer added.
        toolbar.getChildAt(1).performClick();
        settle(1);
        assertFalse(legal.isAdded());
    }
}
