/*
 * Orders clearing items for RecentItemTracker's sorted list. Items that are not NamedAccount come
 * before NamedAccount items. After that come the Level1Data checks, then the state text, and
 * finally the display names.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

class ClearingItemComparator extends ClearingOrderComparator {
    final RecentItemTracker owner;

    ClearingItemComparator(RecentItemTracker tracker) {
        super();
        owner = tracker;
    }

    public int compareItems(ClearingAccount2 first, ClearingAccount2 second) {
        if (first instanceof NamedAccount && !(second instanceof NamedAccount)) {
            return 1;
        }

        if (!(first instanceof NamedAccount) && second instanceof NamedAccount) {
            return -1;
        }

        if (first instanceof Level1Data && !(second instanceof Level1Data)) {
            return -1;
        }

        // This reverse case returns 0 rather than 1, so a non-Level1Data first item compares equal
        // to a Level1Data second item.
        if (second instanceof Level1Data && !(first instanceof Level1Data)) {
            return 0;
        }

        // A differing state always orders the first item after the second
        if (first.getStateText().compareTo(second.getStateText()) != 0) {
            return 1;
        }

        // Named accounts compare by AccountSpec.NAME_ORDER; other items compare their display
        // names as plain strings.
        if (first instanceof NamedAccount) {
            return AccountSpec.NAME_ORDER.compareNames(first.getDisplayName(), second.getDisplayName());
        }

        return first.getDisplayName().compareTo(second.getDisplayName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((ClearingAccount2) o1, (ClearingAccount2) o2);
    }
}
