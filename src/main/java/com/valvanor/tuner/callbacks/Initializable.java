/*
 * Single-method contract for types that need an explicit init step.
 */
package com.valvanor.tuner.callbacks;

public interface Initializable {

    void init();

}
