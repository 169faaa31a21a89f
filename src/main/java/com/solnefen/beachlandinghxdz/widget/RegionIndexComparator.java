/*
 * Orders region entries by ascending index, with -1 last.
 */
package com.solnefen.beachlandinghxdz.widget;

import java.util.Comparator;

final class RegionIndexComparator
        implements Comparator
{
    public final int compare(Object o1, Object o2)
    {
        RegionEntry region1 = (RegionEntry)o1;
        RegionEntry region2 = (RegionEntry)o2;
        // -1 becomes Integer.MAX_VALUE, so comparing 3 with -1 gives a negative result and 3 sorts
        // first.
        int i1 = region1.index == -1 ? 2147483647 : region1.index;
        int i2 = region2.index == -1 ? 2147483647 : region2.index;
        return i1 - i2;
    }
}
