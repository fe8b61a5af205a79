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

        if (second instanceof ClearingPlaceholder && !(first instanceof ClearingPlaceholder)) {
            return 1;
        }

        // Items of different states are ordered by their state text
        int byState = first.getStateText().compareTo(second.getStateText());
        if (byState != 0) {
            return byState;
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
