/*
 * Orders objects by comparing their toString text lexicographically; null arguments throw.
 */
package com.taobao.munion.util;

import java.util.Comparator;

final class ToStringComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return (o1.toString()).compareTo(o2.toString());
    }
}
