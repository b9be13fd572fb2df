package com.valvanor.tuner.presenter;

import com.facebook.ads.R;
import com.valvanor.tuner.callbacks.Marker;
import com.zalvera.guitartuner.pro.TunerApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsSectionsPresenter {
  private Marker view;

  public SettingsSectionsPresenter(Marker view) {
    this.view = view;
  }

  /**
   * Two headers, each mapped to a list of two items. The map does not keep header order. Headers
   * with equal text would collide, and the second list would replace the first.
   */
  public HashMap<String, List<String>> getSections() {
    List<String> header = new ArrayList<>();
    HashMap<String, List<String>> shared = new HashMap<>();
    header.add(TunerApp.getAppContext().getResources().getString(R.dimen.disabled_alpha_material_dark));
    header.add(TunerApp.getAppContext().getResources().getString(com.zalvera.guitartuner.pro.R.string.tone_section));

    List<String> sharedSound = new ArrayList<>();
    sharedSound.add(TunerApp.getAppContext().getResources().getString(R.dimen.abc_text_size_subhead_material));
    sharedSound.add(TunerApp.getAppContext().getResources().getString(R.dimen.highlight_alpha_material_dark));

    List<String> sharedTone = new ArrayList<>();
    sharedTone.add(TunerApp.getAppContext().getResources().getString(com.zalvera.guitartuner.pro.R.string.tone_tips));
    sharedTone.add(TunerApp.getAppContext().getResources().getString(R.dimen.abc_panel_menu_list_width));

    shared.put(header.get(0), sharedSound);
    shared.put(header.get(1), sharedTone);

    return shared;
  }
}
