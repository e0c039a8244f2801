/*
 * Subclass of a_2 that holds only an empty, private, static SparseIntArray.
 */
package ch.klara.ehealth.core;

import android.util.SparseIntArray;

import r4.a_2;

public class DataBinderMapperImpl extends a_2 {
    private static final SparseIntArray keyToLayoutIds = new SparseIntArray(0);
}
