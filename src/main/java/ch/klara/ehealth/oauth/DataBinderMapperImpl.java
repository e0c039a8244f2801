/*
 * Extends a_2 and adds only a private static SparseIntArray, created empty.
 */
package ch.klara.ehealth.oauth;

import android.util.SparseIntArray;

import r4.a_2;

public class DataBinderMapperImpl extends a_2 {
    private static final SparseIntArray keyToLayoutIds = new SparseIntArray(0);
}
