package com.valvanor.tuner.tuning;

/**
 * Two floats, such as the x and y of a point.
 */
public class FloatPair {

    private final float first;
    private final float second;

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public float getFirst() {
        return first;
    }

    public float getSecond() {
        return second;
    }
}
