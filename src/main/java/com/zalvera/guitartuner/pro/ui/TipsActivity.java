/*
 * Screen that pages through one set of tip fragments, chosen by the integer "Type" extra, in a
 * ViewPager linked to a tab strip. onCreate creates the TipsLoader before setupViews, because
 * building the adapter asks the loader for the tip list.
 */
package com.zalvera.guitartuner.pro.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.valvanor.tuner.fragments.TipDetailFragment;
import com.valvanor.tuner.presenter.TipsLoader;
import com.zalvera.guitartuner.pro.R;

import java.util.List;

public class TipsActivity extends AppCompatActivity {

    private TipsLoader tipsCatalog;

    private void setupViews() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ViewPager pager = (ViewPager) findViewById(R.id.container);
        pager.setAdapter(createPagerAdapter());
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Passing true keeps the tabs in step if the adapter's data changes later.
        tabLayout.setupWithViewPager(pager, true);
    }

    /**
     * Maps Type to a tip set: 0 gives "tuningTips", 1 "tuningTips2", 2 "toneTips" and 3
     * "amplifierKnobs". A missing extra reads as 0, and any other value, such as 7, falls back to
     * "tuningTips".
     */
    private TipsPagerAdapter createPagerAdapter() {
        TipsPagerAdapter pagerAdapter;
        switch (getIntent().getIntExtra("Type", 0)) {
            case 0: {
                pagerAdapter = new TipsPagerAdapter(getFragmentManager(), tipsCatalog.getTips("tuningTips"));
                break;
            }
            case 1: {
                pagerAdapter = new TipsPagerAdapter(getFragmentManager(), tipsCatalog.getTips("tuningTips2"));
                break;
            }
            case 2: {
                pagerAdapter = new TipsPagerAdapter(getFragmentManager(), tipsCatalog.getTips("toneTips"));
                break;
            }
            case 3: {
                pagerAdapter = new TipsPagerAdapter(getFragmentManager(), tipsCatalog.getTips("amplifierKnobs"));
                break;
            }
            default: {
                pagerAdapter = new TipsPagerAdapter(getFragmentManager(), tipsCatalog.getTips("tuningTips"));
            }
        }
        return pagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipsCatalog = new TipsLoader();
        setContentView(R.layout.activity_tips);
        setupViews();
    }

    /**
     * Serves fragments straight from the list it is given, so the page count equals the list size
     * and positions run from 0 to size - 1. The list must not be null.
     */
    public class TipsPagerAdapter extends FragmentPagerAdapter {

        private List<TipDetailFragment> tips;

        public TipsPagerAdapter(final FragmentManager fragmentManager, List<TipDetailFragment> tips) {
            super(fragmentManager);
            this.tips = tips;
        }

        @Override
        public Fragment getItem(int position) {
            return tips.get(position);
        }

        @Override
        public int getCount() {
            return tips.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With no titles, the tabs carry no text.
            return null;
        }
    }

}
