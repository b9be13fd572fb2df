package com.valvanor.tuner.presenter;

import android.net.Uri;

import com.valvanor.tuner.callbacks.UriLinkListener;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpPresenter {
  private UriLinkListener view;

  public HelpPresenter(UriLinkListener view) {
    this.view = view;
  }

  /**
   * Builds a map with one entry: the "more" section title mapped to the share-app, support and
   * legal labels. A HashMap has no key order, which does not matter with a single key.
   */
  public HashMap<String, List<String>> getSections() {
    List<String> header = new ArrayList<>();
    HashMap<String, List<String>> shared = new HashMap<>();
    header.add(TunerApp.getAppContext().getResources().getString(R.string.more_section));

    List<String> moreRows = new ArrayList<>();
    moreRows.add(TunerApp.getAppContext().getResources().getString(R.string.share_app));

    moreRows.add(TunerApp.getAppContext().getResources().getString(R.string.support));
    moreRows.add(TunerApp.getAppContext().getResources().getString(R.string.legal));
    shared.put(header.get(0), moreRows);

    return shared;
  }

  /**
   * Passes the share label, as the title, and the share text to the view's link handler. The view
   * decides how the text is sent.
   */
  public void shareApp() {
    String shareText = TunerApp.getAppResources().getString(R.string.share_text);
    String shareTitle = TunerApp.getAppResources().getString(R.string.share_app);
    view.handleLink(shareTitle, shareText);
  }

  public void openSupportPage() {
    Uri uri = Uri.parse("https://support.example/hc/en-us/sections/202904166-Tune");
    view.handleUri(uri);
  }
}
