package com.valvanor.tuner.callbacks;

/**
 * Empty marker interface.
 */
public interface Tag {
}
