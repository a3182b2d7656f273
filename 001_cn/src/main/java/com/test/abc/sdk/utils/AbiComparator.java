package com.test.abc.sdk.utils;

import java.util.Comparator;

// Orders ABI names by length, so the most specific one sorts last.
final class AbiComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        return compareLength((String) o1, (String)o2);
    }

    public int compareLength(String s1, String s2) {
        // Lengths are non-negative, so the subtraction cannot overflow. Equal lengths keep zip
        // order because Collections.sort is stable.
        return s1.length() - s2.length();
    }
}
