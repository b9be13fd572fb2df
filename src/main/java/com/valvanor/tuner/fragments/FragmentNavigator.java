/*
 * Puts a fragment into frameId and adds the change to the back stack so Back restores the old one;
 * the commit goes through even after state is saved.
 */
package com.valvanor.tuner.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class FragmentNavigator {
    public static void replaceFragment(final FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameId, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
