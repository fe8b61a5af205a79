/*
 * Sorts items by their natural order, except that an item whose toString equals the leading action
 * tag goes first. An item whose toString equals the trailing tag goes last.
 */
package feature.clearing;

import java.util.Comparator;

import trader.common.tag.ActionTags;

public class ClearingOrderComparator implements Comparator {
    private static final String highPriorityTag = ActionTags.LEADING
            .getTag();
    private static final String lowPriorityTag = ActionTags.TRAILING
            .getTag();

    public int compare(Object o1, Object o2) {
        Comparable comparable = (Comparable) o1;

        // Equal items return 0 before any tag check. The first argument must be Comparable.
        if (comparable.equals(o2)) {
            return 0;
        }

        if (comparable.toString().equals(highPriorityTag)) {
            return -1;
        }

        if (o2.toString().equals(highPriorityTag)) {
            return 1;
        }

        if (comparable.toString().equals(lowPriorityTag)) {
            return 1;
        }

        if (o2.toString().equals(lowPriorityTag)) {
            return -1;
        }

        // Neither item matches a tag, so natural order decides.
        return comparable.compareTo(o2);
    }
}
