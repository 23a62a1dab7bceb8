package com.branenia.sdk.query;

import java.util.Comparator;
import java.util.Map;

/**
 * A utility class to help the creation of queries by comparison.
 *
 */
class ValueComparator implements Comparator<String> {
    Map<String, QueryField> base;

    /**
     * Instantiates a new value comparator.
     *
     * @param p_baseIn the map of names to base query fields
     */
    public ValueComparator(Map<String, QueryField> p_baseIn) {
        // The map is kept by reference, so later changes to it change the ordering.
        base = p_baseIn;
    }

    /**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     *
     * @param a the first object to be compared.
     * @param b the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second.
     */
    @Override
    public int compare(String a, String b) {
        // Keys that are missing from base, or that have a null field or param name, compare as
        // equal to any key. In a TreeMap such keys collapse into a single entry.
        int result = 0;
        if (base.get(a) != null && base.get(b) != null && base.get(a).getParamName() != null && base.get(b).getParamName() != null){
        	result = base.get(a).getParamName().compareTo(base.get(b).getParamName());
        }
        return result;
    }
}
