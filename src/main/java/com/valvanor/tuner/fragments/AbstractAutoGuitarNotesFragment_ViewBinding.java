/*
 * Wires twelve views of the target fragment: six ImageButtons and six string views. Each one gets
 * a debounced click listener that calls one of the fragment's six click methods, and each button
 * shares its method with the string of the same note. The binding keeps its own reference to every
 * clicked view so unbind can detach the listeners. unbind nulls the fragment's fields, removes
 * each listener and clears target, so a second call throws.
 */
package com.valvanor.tuner.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvera.guitartuner.pro.R;

public class AbstractAutoGuitarNotesFragment_ViewBinding<T extends AbstractAutoGuitarNotesFragment> implements Unbinder {
  /**
   * This is non-null from construction until unbind; unbind uses it as its "already unbound" flag.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove the click listeners; the fragment's own
   * fields are nulled separately.
   */
  private View lowEButtonView;

  private View aButtonView;

  private View dButtonView;

  private View gButtonView;

  private View bButtonView;

  private View highEButtonView;

  private View highEStringView;

  private View bStringView;

  private View gStringView;

  private View dStringView;

  private View aStringView;

  private View lowEStringView;

  public AbstractAutoGuitarNotesFragment_ViewBinding(final T target,
      View source) {
    this.target = target;
    // One local variable is reused for each lookup, and each view is stored in its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description becomes
    // part of the error message.
    view = Utils.findRequiredView(source, R.id.button_low_e, "field 'buttonE' and method 'clickFirstString'");
    target.buttonE = Utils.castView(view, R.id.button_low_e, "field 'buttonE'", ImageButton.class);
    lowEButtonView = view;
    // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession, so a double
    // tap triggers clickFirstString only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter, not this.target, so it
        // would keep calling the fragment after unbind if the listener were left attached.
        target.clickFirstString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_a, "field 'buttonA' and method 'clickSecondString'");
    target.buttonA = Utils.castView(view, R.id.button_a, "field 'buttonA'", ImageButton.class);
    aButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecondString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_d, "field 'buttonD' and method 'clickThridString'");
    target.buttonD = Utils.castView(view, R.id.button_d, "field 'buttonD'", ImageButton.class);
    dButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThridString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_g, "field 'buttonG' and method 'clickFourthString'");
    target.buttonG = Utils.castView(view, R.id.button_g, "field 'buttonG'", ImageButton.class);
    gButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFourthString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_b, "field 'buttonB' and method 'click5thString'");
    target.buttonB = Utils.castView(view, R.id.button_b, "field 'buttonB'", ImageButton.class);
    bButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click5thString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_high_e, "field 'buttonTopE' and method 'click6thString'");
    target.buttonTopE = Utils.castView(view, R.id.button_high_e, "field 'buttonTopE'", ImageButton.class);
    highEButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click6thString();
      }
    });
    // The string views are stored as plain View with no cast; only the buttons are checked to be
    // ImageButtons.
    view = Utils.findRequiredView(source, R.id.guitar_string_high_e, "field 'viewStringHighE' and method 'click6thString'");
    target.viewStringHighE = view;
    highEStringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click6thString();
      }
    });
    view = Utils.findRequiredView(source, R.id.guitar_string_b, "field 'viewStringB' and method 'click5thString'");
    target.viewStringB = view;
    bStringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click5thString();
      }
    });
    view = Utils.findRequiredView(source, R.id.guitar_string_g, "field 'viewStringG' and method 'clickFourthString'");
    target.viewStringG = view;
    gStringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFourthString();
      }
    });
    view = Utils.findRequiredView(source, R.id.guitar_string_d, "field 'viewStringD' and method 'clickThridString'");
    target.viewStringD = view;
    dStringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThridString();
      }
    });
    view = Utils.findRequiredView(source, R.id.guitar_string_a, "field 'viewStringA' and method 'clickSecondString'");
    target.viewStringA = view;
    aStringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecondString();
      }
    });
    // The low E string calls clickFirstString, as the low E button does, so each note has two
    // touch targets.
    view = Utils.findRequiredView(source, R.id.guitar_string_low_e, "field 'viewStringLowE' and method 'clickFirstString'");
    target.viewStringLowE = view;
    lowEStringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFirstString();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, because the first call set this.target to null at its
    // end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.buttonE = null;
    target.buttonA = null;
    target.buttonD = null;
    target.buttonG = null;
    target.buttonB = null;
    target.buttonTopE = null;
    target.viewStringHighE = null;
    target.viewStringB = null;
    target.viewStringG = null;
    target.viewStringD = null;
    target.viewStringA = null;
    target.viewStringLowE = null;

    // Listeners are removed through the binding's own references because the fragment's fields
    // pointing at the same views were nulled above.
    lowEButtonView.setOnClickListener(null);
    lowEButtonView = null;
    aButtonView.setOnClickListener(null);
    aButtonView = null;
    dButtonView.setOnClickListener(null);
    dButtonView = null;
    gButtonView.setOnClickListener(null);
    gButtonView = null;
    bButtonView.setOnClickListener(null);
    bButtonView = null;
    highEButtonView.setOnClickListener(null);
    highEButtonView = null;
    highEStringView.setOnClickListener(null);
    highEStringView = null;
    bStringView.setOnClickListener(null);
    bStringView = null;
    gStringView.setOnClickListener(null);
    gStringView = null;
    dStringView.setOnClickListener(null);
    dStringView = null;
    aStringView.setOnClickListener(null);
    aStringView = null;
    lowEStringView.setOnClickListener(null);
    lowEStringView = null;

    // This is cleared last, which marks the binding as spent for the check at the top.
    this.target = null;
  }
}
