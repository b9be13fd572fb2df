/*
 * Lets a host expose its fragment, refresh, and show two-button dialogs.
 */
package com.valvanor.tuner.callbacks;

import android.app.Fragment;

public interface FragmentHost {

    Fragment getFragment();

    void refresh();

    void showDialog(String title, String message, String positive, String negative);

}
