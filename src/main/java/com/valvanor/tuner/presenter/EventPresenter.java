/*
 * Keeps its Tag view and forwards stop requests to the shared SoundPlayer singleton.
 */
package com.valvanor.tuner.presenter;

import com.valvanor.tuner.callbacks.Tag;
import com.valvanor.tuner.sound.SoundPlayer;

public class EventPresenter {
  private Tag view;

  public EventPresenter(Tag view) {
    this.view = view;
  }

  public void stopPlayback() {
    SoundPlayer.getInstance().stopPlayback();
  }
}
