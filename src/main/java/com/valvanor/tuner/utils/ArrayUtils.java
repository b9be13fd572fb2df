package com.valvanor.tuner.utils;

/**
 * Array helpers
 */
public class ArrayUtils {
    /**
     * Check if array is valid and has data inside
     */
    public static boolean isNotEmpty(int[] intArray) {
        // Null and zero-length arrays both count as empty.
        return (intArray != null && intArray.length > 0);
    }
}
