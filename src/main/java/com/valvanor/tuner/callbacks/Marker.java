package com.valvanor.tuner.callbacks;

/**
 * This interface doesn't do anything and only marks classes.
 */
public interface Marker {
}
