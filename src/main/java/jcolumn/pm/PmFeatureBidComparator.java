package jcolumn.pm;

import feature.pm.PmFeature;

import jcolumn.sort.SortSpec;

/**
 * Sorts bond rows by the bid side of their participation monitor data, the best (highest) bid
 * first. Rows without one go last.
 */
class PmFeatureBidComparator extends PmFeatureComparator {

    PmFeatureBidComparator(SortSpec spec) {
        super(spec);
    }

    @Override
    protected double valueOf(PmFeature feature) {
        // The competitive bid is used when set, else the plain bid. For example, bids 101 and 99
        // become -101 and -99, so 101 sorts first.
        double bid = feature.getCompetitiveBidValue() != Double.MAX_VALUE ? feature.getCompetitiveBidValue()
                : feature.getBidValue();
        // Negated so that the highest bid sorts first; a missing bid stays last.
        return bid == Double.MAX_VALUE ? Double.MAX_VALUE : -bid;
    }
}
