package feature.clearing;

import jalrotor.def.AccountSpec;

class ClearingItemComparator extends ClearingOrderComparator {
    final RecentItemTracker owner;

    ClearingItemComparator(RecentItemTracker tracker) {
        super();
        owner = tracker;
    }

    /**
     * Non-named accounts sort before named ones, and the <Select> placeholder before others.
     */
    public int compareItems(ClearingAccount2 first, ClearingAccount2 second) {
        if (first instanceof NamedAccount && !(second instanceof NamedAccount)) {
            return 1;
        }

        if (!(first instanceof NamedAccount) && second instanceof NamedAccount) {
            return -1;
        }

        if (first instanceof ClearingPlaceholder && !(second instanceof ClearingPlaceholder)) {
            return -1;
        }

        // Reports equal rather than 1 when only the second is the placeholder, so swapping the
        // arguments changes the result.
        if (second instanceof ClearingPlaceholder && !(first instanceof ClearingPlaceholder)) {
            return 0;
        }

        // A differing state always orders the first item after the second
        if (first.getStateText().compareTo(second.getStateText()) != 0) {
            return 1;
        }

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
