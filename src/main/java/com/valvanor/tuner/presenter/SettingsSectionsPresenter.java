package com.valvanor.tuner.presenter;

import com.zalvera.guitartuner.pro.R;
import com.valvanor.tuner.callbacks.Marker;
import com.zalvera.guitartuner.pro.TunerApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SettingsSectionsPresenter {
  private Marker view;

  public SettingsSectionsPresenter(Marker view) {
    this.view = view;
  }

  /**
   * Two headers, each mapped to a list of two items. The map keeps header order, which the list's
   * click handler relies on. Headers with equal text would collide, and the second list would
   * replace the first.
   */
  public HashMap<String, List<String>> getSections() {
    List<String> header = new ArrayList<>();
    HashMap<String, List<String>> shared = new LinkedHashMap<>();
    header.add(TunerApp.getAppContext().getResources().getString(R.string.tuning_section));
    header.add(TunerApp.getAppContext().getResources().getString(R.string.tone_section));

    List<String> tuningTips = new ArrayList<>();
    tuningTips.add(TunerApp.getAppContext().getResources().getString(R.string.tuning_tips));
    tuningTips.add(TunerApp.getAppContext().getResources().getString(R.string.tuning_tips_more));

    List<String> toneTips = new ArrayList<>();
    toneTips.add(TunerApp.getAppContext().getResources().getString(R.string.tone_tips));
    toneTips.add(TunerApp.getAppContext().getResources().getString(R.string.amplifier_knobs));

    shared.put(header.get(0), tuningTips);
    shared.put(header.get(1), toneTips);

    return shared;
  }
}
