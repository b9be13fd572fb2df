/*
 * Builds the about screen: it shows the app name with a fixed version suffix and fills an
 * expandable list with the sections from HelpPresenter. The first three children of the first
 * group share the app, open the support page or show the legal dialog. As a UriLinkListener, the
 * fragment receives a Uri to open in a viewer, or a titled link to share through a chooser. The
 * presenter is created in onCreateView before setupViews, because setupViews reads the presenter's
 * sections.
 */
package com.valvanor.tuner.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalvera.guitartuner.pro.R;
import com.valvanor.tuner.adapters.AboutListAdapter;
import com.valvanor.tuner.callbacks.UriLinkListener;
import com.valvanor.tuner.presenter.HelpPresenter;
import com.zalvera.guitartuner.pro.TunerApp;

public class AboutFragment extends Fragment implements UriLinkListener {
  private HelpPresenter helpPresenter;

  private void showLegalDialog() {
    final FragmentManager fragmentManager = getFragmentManager();
    final LegalDialogFragment legalDialogFragment = new LegalDialogFragment();
    // The dialog is shown with a null tag, so it cannot later be looked up by tag through the
    // FragmentManager.
    legalDialogFragment.show(fragmentManager, null);
  }

  private void setupViews(View view) {
    final TextView textView = (TextView) view
        .findViewById(R.id.fragment_about_app_name);
    final CharSequence appName = view.getResources().getText(R.string.app_name);
    // The version is a literal appended to the app name; for example, a name of "Tuner" shows as
    // "Tuner 1.2.25".
    textView.setText(appName + " 1.2.25");
    final AboutListAdapter adapter =
        new AboutListAdapter(TunerApp.getAppContext(), helpPresenter.getSections());
    final ExpandableListView optionsList = (ExpandableListView) view
        .findViewById(R.id.fragment_about_options);
    // Returning true consumes every group click, so tapping a header never collapses or expands
    // it; together with expandGroup(0) this keeps the first group open.
    optionsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
      }
    });
    optionsList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
          int childPosition, long id) {
        // Only these three positions of group 0 act; any other child click is still consumed by
        // returning true and does nothing.
        if (groupPosition == 0 && childPosition == 0) {
          helpPresenter.shareApp();
        }
        if (groupPosition == 0 && childPosition == 1) {
          helpPresenter.openSupportPage();
        }
        if (groupPosition == 0 && childPosition == 2) {
          showLegalDialog();
        }
        return true;
      }
    });
    // The adapter is set before expandGroup, which needs the adapter's groups to exist.
    optionsList.setAdapter(adapter);
    optionsList.expandGroup(0);
  }

  @Override
  public void handleUri(Uri uri) {
    // Unlike handleLink, this does not check that an activity can resolve the intent before
    // starting it.
    startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }

  @Override
  public void handleLink(String title, String link) {
    final Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
        .setType("text/plain")
        .setText(link)
        .getIntent();
    // When no installed app handles "text/plain", the chooser is skipped and the call does
    // nothing.
    if (shareIntent.resolveActivity(TunerApp.getAppContext().getPackageManager()) != null) {
      startActivity(Intent.createChooser(shareIntent, title));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_about, container, false);
    // The presenter must exist before setupViews, which calls helpPresenter.getSections().
    helpPresenter = new HelpPresenter(this);
    setupViews(view);
    return view;
  }
}
