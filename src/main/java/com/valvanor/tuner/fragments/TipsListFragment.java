/*
 * Shows tip categories in an ExpandableListView whose groups come from SettingsSectionsPresenter
 * through AboutListAdapter. Both groups are expanded at start and group clicks are consumed, so
 * the groups stay open. Tapping a child maps its position to a tip type from 0 to 3 and starts
 * TipsActivity with that type in its extras. onCreateView creates the presenter before setupList,
 * because setupList reads the sections from it.
 */
package com.valvanor.tuner.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;
import com.zalvera.guitartuner.pro.ui.TipsActivity;
import com.valvanor.tuner.adapters.AboutListAdapter;
import com.valvanor.tuner.callbacks.Marker;
import com.valvanor.tuner.presenter.SettingsSectionsPresenter;

public class TipsListFragment extends Fragment implements Marker
{
    //......................................Fields......................................
    private SettingsSectionsPresenter presenter;

    //......................................Imlementation......................................
    private void openTip(int type)
    {
        Intent tipIntent = new Intent(TunerApp.getAppContext(), TipsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        tipIntent.putExtras(bundle);
        startActivity(tipIntent);
    }

    private void setupList(View view)
    {
        ExpandableListView listView = view.findViewById(R.id.fragment_tips_list_view_categories);
        AboutListAdapter adapter = new AboutListAdapter(TunerApp.getAppContext(), presenter.getSections());
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // Position maps to type as group * 2 + child, so group 1 child 0 opens type 2. Any
                // other position opens nothing, but the click is still reported as handled.
                if (groupPosition == 0 && childPosition == 0)
                {
                    openTip(0);
                }
                if (groupPosition == 0 && childPosition == 1)
                {
                    openTip(1);
                }
                if (groupPosition == 1 && childPosition == 0)
                {
                    openTip(2);
                }
                if (groupPosition == 1 && childPosition == 1)
                {
                    openTip(3);
                }
                return true;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // Returning true consumes the group click, so the list skips its default expand
                // and collapse and both groups stay expanded.
                return true;
            }
        });
        listView.setAdapter(adapter);
        // Expanding after setAdapter relies on the presenter supplying at least two sections.
        listView.expandGroup(0);
        listView.expandGroup(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tips_list, container, false);
        // The fragment passes itself as the Marker to the presenter. This has to happen before
        // setupList, which calls presenter.getSections().
        presenter = new SettingsSectionsPresenter(this);
        setupList(view);
        return view;
    }
} //end class TipsListFragment
