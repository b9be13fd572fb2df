/*
 * ButterKnife view binding for the bass fragment: the constructor looks up each button and string
 * line in the inflated root, stores them in the fragment's fields and attaches click listeners,
 * and unbind undoes all of it. Each string has two tap targets, its button and its string line,
 * and both call the same click handler, so a tap on either selects the same string. The binding
 * keeps its own view references so unbind can still remove the listeners after the fragment's
 * fields are cleared.
 */
package com.valvanor.tuner.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvera.guitartuner.pro.R;

public class AbstractAutoBassNotesFragment_ViewBinding<T extends AbstractAutoBassNotesFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View lowEButtonView;

  private View buttonAView;

  private View buttonDView;

  private View buttonGView;

  private View stringGView;

  private View stringDView;

  private View stringAView;

  private View stringLowEView;

  /**
   * Must run on the UI thread, since it attaches listeners to views.
   */
  @UiThread
  public AbstractAutoBassNotesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the quoted text to
    // name the field and method in the error.
    view = Utils.findRequiredView(source, R.id.button_low_e, "field 'buttonE' and method 'clickFirstString'");
    // castView fails if the view is not an ImageButton; the string lines below are kept as plain
    // Views and need no cast.
    target.buttonE = Utils.castView(view, R.id.button_low_e, "field 'buttonE'", ImageButton.class);
    lowEButtonView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFirstString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_a, "field 'buttonA' and method 'clickSecondString'");
    target.buttonA = Utils.castView(view, R.id.button_a, "field 'buttonA'", ImageButton.class);
    buttonAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecondString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_d, "field 'buttonD' and method 'clickThridString'");
    target.buttonD = Utils.castView(view, R.id.button_d, "field 'buttonD'", ImageButton.class);
    buttonDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThridString();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_g, "field 'buttonG' and method 'clickFourthString'");
    target.buttonG = Utils.castView(view, R.id.button_g, "field 'buttonG'", ImageButton.class);
    buttonGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFourthString();
      }
    });
    // String lines reuse the handlers of their buttons, wired here in reverse order from G down to
    // low E.
    view = Utils.findRequiredView(source, R.id.guitar_string_g, "field 'viewStringG' and method 'clickFourthString'");
    target.viewStringG = view;
    stringGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFourthString();
      }
    });
    view = Utils.findRequiredView(source, R.id.guitar_string_d, "field 'viewStringD' and method 'clickThridString'");
    target.viewStringD = view;
    stringDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThridString();
      }
    });
    view = Utils.findRequiredView(source, R.id.guitar_string_a, "field 'viewStringA' and method 'clickSecondString'");
    target.viewStringA = view;
    stringAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecondString();
      }
    });
    view = Utils.findRequiredView(source, R.id.guitar_string_low_e, "field 'viewStringLowE' and method 'clickFirstString'");
    target.viewStringLowE = view;
    stringLowEView = view;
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
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonE = null;
    target.buttonA = null;
    target.buttonD = null;
    target.buttonG = null;
    target.viewStringG = null;
    target.viewStringD = null;
    target.viewStringA = null;
    target.viewStringLowE = null;

    // Listeners are removed before the references drop so the views no longer call back into the
    // fragment.
    lowEButtonView.setOnClickListener(null);
    lowEButtonView = null;
    buttonAView.setOnClickListener(null);
    buttonAView = null;
    buttonDView.setOnClickListener(null);
    buttonDView = null;
    buttonGView.setOnClickListener(null);
    buttonGView = null;
    stringGView.setOnClickListener(null);
    stringGView = null;
    stringDView.setOnClickListener(null);
    stringDView = null;
    stringAView.setOnClickListener(null);
    stringAView = null;
    stringLowEView.setOnClickListener(null);
    stringLowEView = null;

    this.target = null;
  }
}
