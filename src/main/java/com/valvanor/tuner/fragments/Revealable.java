package com.valvanor.tuner.fragments;

/**
 * An interface for hidden fragments that can be shown.
 */
public interface Revealable {
    /**
     * Makes a hidden fragment's views visible and lays them out.
     */
    void reveal();
}
