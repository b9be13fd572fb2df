/*
 * Works out the tuner's needle anchor points and tells the view which instrument screen and tuning
 * title to show. The constructor registers the presenter as the SoundPlayer completion listener
 * and loads six-string or four-string coordinate tables, which are fractions of the layout size.
 * buildNeedles then scales those fractions by the measured width and height into outerNeedles and
 * innerNeedles, and the view reads them back through the getters. When playback ends with looping
 * on, the gauge passed to setGauge is reinitialised, so setGauge must run before any playback can
 * finish.
 */
package com.valvanor.tuner.presenter;

import com.valvanor.tuner.callbacks.Initializable;
import com.valvanor.tuner.callbacks.TunerListener;
import com.valvanor.tuner.tuning.FloatPair;
import com.valvanor.tuner.tuning.TunerSettings;
import com.valvanor.tuner.sound.PlaybackListener;
import com.valvanor.tuner.sound.SoundPlayer;
import com.zalvera.guitartuner.pro.TunerApp;

public class NoteDisplayPresenter extends BaseTunerPresenter implements PlaybackListener {
  private TunerListener view;
  /**
   * Fixed at construction, and it decides which coordinate tables applyLayout loads.
   */
  private boolean sixStringMode;

  /**
   * Each slot holds one string's point in pixels. The bass gauge fills only slots 0 to 3, so slots
   * 4 and 5 keep whatever an earlier gauge put there, or stay null.
   */
  private FloatPair[] outerNeedles = new FloatPair[6];
  private FloatPair[] innerNeedles = new FloatPair[6];

  /**
   * Electric and bass strings share one X per side and have one Y per string. Acoustic has an X
   * per string because its strings sit on two sides.
   */
  private float bassOuterX;
  private float[] bassOuterY;
  private float bassInnerX;
  private float[] bassInnerY;

  private float electricOuterX;
  private float[] electricOuterY;
  private float electricInnerX;
  private float[] electricInnerY;

  private float[] acousticOuterX;
  private float[] acousticOuterY;
  private float[] acousticInnerX;
  private float[] acousticInnerY;

  private Initializable gaugeView;

  public NoteDisplayPresenter(TunerListener view, boolean sixStringMode) {
    this.view = view;
    this.sixStringMode = sixStringMode;
    SoundPlayer.getInstance().setCompleteListener(this);
    applyLayout();
  }

  private void applyLayout() {
    if (sixStringMode) {
      applySixStringLayout();
    } else {
      applyFourStringLayout();
    }
  }

  // Positions are fractions of the layout width and height
  private void applySixStringLayout() {
    bassOuterX = 0.08f;
    bassOuterY = new float[]{0.085f, 0.234f, 0.376f, 0.526f};
    bassInnerX = 0.1f;
    bassInnerY = new float[]{0.119f, 0.27f, 0.412f, 0.562f};

    electricOuterX = 0.054f;
    electricOuterY = new float[]{0.0664f, 0.161f, 0.26f, 0.353f, 0.448f, 0.541f};
    electricInnerX = 0.1f;
    electricInnerY = new float[]{0.102f, 0.1975f, 0.2968f, 0.3876f, 0.484f, 0.5778f};

    // Strings 0 to 2 sit on the right (x 0.79) and strings 3 to 5 on the left (x 0.118). The Y
    // values mirror each other, so strings 0 and 5 both use 0.456.
    acousticOuterX = new float[]{0.79f, 0.79f, 0.79f, 0.118f, 0.118f, 0.118f};
    acousticOuterY = new float[]{0.456f, 0.306f, 0.146f, 0.146f, 0.306f, 0.456f};
    acousticInnerX = new float[]{0.68f, 0.68f, 0.68f, 0.18f, 0.18f, 0.18f};
    acousticInnerY = new float[]{0.492f, 0.342f, 0.182f, 0.182f, 0.342f, 0.492f};
  }

  /**
   * Same units as the six-string layout. Only the first four bass positions are used, by gauge
   * type 2.
   */
  private void applyFourStringLayout() {
    bassOuterX = 0.08f;
    bassOuterY = new float[]{0.085f, 0.214f, 0.35f, 0.489f};
    bassInnerX = 0.1f;
    bassInnerY = new float[]{0.119f, 0.248f, 0.384f, 0.523f};

    electricOuterX = 0.054f;
    electricOuterY = new float[]{0.0664f, 0.161f, 0.251f, 0.3386f, 0.425f, 0.5148f};
    electricInnerX = 0.1f;
    electricInnerY = new float[]{0.102f, 0.195f, 0.2768f, 0.3726f, 0.459f, 0.5488f};

    acousticOuterX = new float[]{0.852f, 0.852f, 0.852f, 0.026f, 0.026f, 0.026f};
    acousticOuterY = new float[]{0.424f, 0.281f, 0.138f, 0.138f, 0.281f, 0.424f};
    acousticInnerX = new float[]{0.68f, 0.68f, 0.68f, 0.1f, 0.1f, 0.1f};
    acousticInnerY = new float[]{0.458f, 0.315f, 0.172f, 0.172f, 0.315f, 0.458f};
  }

  @Override
  public void onPlaybackFinished() {
    // Short-circuits when the view is disabled or looping is off, so gaugeView is only touched
    // when a loop restart is due.
    if (view.isEnabled() && isLoopEnabled()) {
      gaugeView.init();
    }
  }

  public void setGauge(Initializable gaugeView) {
    this.gaugeView = gaugeView;
  }

  public void buildNeedles(int gaugeType, int layoutWidth, int layoutHeight) {
    // A zero size means the layout is not measured yet. Returning early leaves the previous
    // needles unchanged.
    if (layoutWidth == 0 || layoutHeight == 0) return;

    // Type 0 reads the electric tables, 1 the acoustic ones and 2 the bass ones. Any other type
    // builds nothing.
    switch (gaugeType) {
      case 0:
        for (int i = 0; i < 6; i++) {
          // Example with the six-string electric table, a width of 1000 and a height of 2000, for
          // i = 0: outer is (54, 132.8) and inner is (100, 204).
          float outerX = layoutWidth * electricOuterX;
          float outerY = layoutHeight * electricOuterY[i];
          outerNeedles[i] = new FloatPair(outerX, outerY);

          float innerX = layoutWidth * electricInnerX;
          float innerY = layoutHeight * electricInnerY[i];
          innerNeedles[i] = new FloatPair(innerX, innerY);
        }
        break;

      case 1:
        for (int i = 0; i < 6; i++) {
          float outerX = layoutWidth * acousticOuterX[i];
          float outerY = layoutHeight * acousticOuterY[i];
          outerNeedles[i] = new FloatPair(outerX, outerY);

          float innerX = layoutWidth * acousticInnerX[i];
          float innerY = layoutHeight * acousticInnerY[i];
          innerNeedles[i] = new FloatPair(innerX, innerY);
        }
        break;

      case 2:
        // The bass tables hold only four Y values, so this loop stops at four.
        for (int i = 0; i < 4; i++) {
          float outerX = layoutWidth * bassOuterX;
          float outerY = layoutHeight * bassOuterY[i];
          outerNeedles[i] = new FloatPair(outerX, outerY);

          float innerX = layoutWidth * bassInnerX;
          float innerY = layoutHeight * bassInnerY[i];
          innerNeedles[i] = new FloatPair(innerX, innerY);
        }
        break;
    }
  }

  public boolean isLoopEnabled() {
    return TunerSettings.getInstance().isLoopEnabled(TunerApp.getAppContext());
  }

  /**
   * Instrument 0 shows electric, 1 shows acoustic and 2 shows bass. Another code shows no tuner,
   * but the title below is still set.
   */
  public void updateSettings() {
    switch (TunerSettings.getInstance().getInstrument(TunerApp.getAppContext())) {
      case 0:
        view.showElectricTuner(getStringIds());
        break;
      case 1:
        view.showAcousticTuner(getStringIds());
        break;
      case 2:
        view.showBassTuner(getStringIds());
        break;
    }
    String tuningTitle = TunerSettings.getInstance().getCurrentTuning(TunerApp.getAppContext()).getName();
    view.showTitle(tuningTitle);
  }

  public FloatPair[] getOuterNeedles() {
    return outerNeedles;
  }

  public FloatPair[] getInnerNeedles() {
    return innerNeedles;
  }
}
