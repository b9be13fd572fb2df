/*
 * Main tuner screen: a ViewPager of up to four tab fragments (auto tune, manual tuner, tips list,
 * about) and a toolbar menu whose settings item opens TuneSettingsActivity. A page-change listener
 * keeps currentTab in step with the pager and asks for the menu to be rebuilt while paging, so
 * settings is enabled only on the first two tabs. The same listener records a screen view for each
 * selected tab. The window keeps the screen on while this activity is shown, and the adapter and
 * listener hold the activity only through weak references.
 */
package com.zalvera.guitartuner.pro.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.valvanor.tuner.fragments.AboutFragment;
import com.valvanor.tuner.fragments.AutoTuneEntryPointFragment;
import com.valvanor.tuner.fragments.TipsListFragment;
import com.valvanor.tuner.fragments.TunerPageFragment;
import com.valvanor.tuner.utils.TrackingHelper;
import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import java.lang.ref.WeakReference;

public class TuneActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TunePageChangeListener pageChangeListener = new TunePageChangeListener(this);
    /**
     * Last page position reported by onPageScrolled, starting at 0, the auto tab.
     * isAutoTabSelected and isManualTabSelected read it.
     */
    private int currentTab;


    private void setupViewPager() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final TunePagerAdapter pagerAdapter = new TunePagerAdapter(getFragmentManager(), this);
        viewPager = (ViewPager) findViewById(R.id.container);
        // Keeps up to four pages on each side of the current one alive, so with four tabs every
        // fragment stays created once made.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    public boolean isAutoTabSelected() {
        return currentTab == 0;
    }

    public boolean isManualTabSelected() {
        return currentTab == 1;
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity instead of using the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_tune);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auto_tune, menu);
        // Settings is enabled only for pages 0 and 1, auto and manual, and disabled on tips and
        // about. This runs again on each invalidateOptionsMenu call from the page listener.
        if (viewPager.getCurrentItem() < 2) {
            menu.findItem(R.id.action_settings).setEnabled(true);
        } else {
            menu.findItem(R.id.action_settings).setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_settings) {
            final Intent intent = new Intent(TuneActivity.this, TuneSettingsActivity.class);
            // The page index tells TuneSettingsActivity which section to show: 0 shows the
            // chromatic switch and any other value shows the loop switch. From the manual tab (1),
            // for example, the loop section appears.
            intent.putExtra("Setting", viewPager.getCurrentItem());
            TrackingHelper.trackEvent(TunerApp.getAppContext(), "View Settings");
            startActivity(intent);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * A static class holding a weak reference, so the adapter does not keep the activity alive.
     * Once the activity is gone, it reports no pages and builds no fragments.
     */
    private static class TunePagerAdapter extends FragmentPagerAdapter {
        private WeakReference<TuneActivity> activityRef;

        public TunePagerAdapter(FragmentManager fragmentManager, TuneActivity activity) {
            super(fragmentManager);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 each get a new fragment, while any other position, or a cleared
            // reference, returns null.
            Fragment fragment = null;
            if (activityRef.get() != null) {
                switch (position) {
                    case 0:
                        fragment = new AutoTuneEntryPointFragment();
                        break;
                    case 1:
                        fragment = new TunerPageFragment();
                        break;
                    case 2:
                        fragment = new TipsListFragment();
                        break;
                    case 3:
                        fragment = new AboutFragment();
                        break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The tab count comes from the number_of_tabs integer resource, read through the
            // application's resources.
            return activityRef.get() == null ? 0 : TunerApp.getAppResources().getInteger(R.integer.number_of_tabs);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same 0 to 3 order as getItem, and any other position gets null.
            CharSequence title = null;
            if (activityRef.get() != null) {
                switch (position) {
                    case 0:
                        title = ViewUtils.getStringOrEmpty(R.string.tab_auto);
                        break;
                    case 1:
                        title = ViewUtils.getStringOrEmpty(R.string.tab_manual);
                        break;
                    case 2:
                        title = ViewUtils.getStringOrEmpty(R.string.tab_tips);
                        break;
                    case 3:
                        title = ViewUtils.getStringOrEmpty(R.string.tab_about);
                        break;
                }
            }
            return title;
        }
    }

    /**
     * Holds the activity weakly, like the adapter, so a listener still attached to the pager does
     * not keep the activity alive.
     */
    private static class TunePageChangeListener implements ViewPager.OnPageChangeListener {

        private WeakReference<TuneActivity> activityRef;

        public TunePageChangeListener(TuneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called many times during a swipe with the leftmost visible page as position. Swiping
            // from tab 0 to tab 1 therefore keeps currentTab at 0 until the new page settles. The
            // menu is invalidated on every call so that settings enablement follows the page.
            TuneActivity activity = activityRef.get();
            activity.invalidateOptionsMenu();
            if (activity != null) {
                activity.currentTab = position;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Fires once a page becomes the selected one, and positions outside 0 to 3 record
            // nothing.
            showTabTracking(position);
        }

        public void showTabTracking(int position) {
            switch (position) {
                case 0:
                    TrackingHelper.trackScreen(TunerApp.getAppContext(), "Auto View");
                    break;

                case 1:
                    TrackingHelper.trackScreen(TunerApp.getAppContext(), "Manual View");
                    break;

                case 2:
                    TrackingHelper.trackScreen(TunerApp.getAppContext(), "Tips View");
                    break;

                case 3:
                    TrackingHelper.trackScreen(TunerApp.getAppContext(), "About View");
                    break;
            }
        }
    }

}
