package jcolumn.pm;

import java.util.Comparator;

import feature.pm.PmFeature;

import jclient.ColumnRow;

import jcolumn.sort.SortSpec;

/**
 * Sorts bond rows by competitiveness: rows with a competitive quote first, by their bid. Once it
 * has sorted, the column shows competitive quotes only.
 */
class CompetitiveQuoteComparator implements Comparator {
    final PMCompetitiveQuote column;
    final SortSpec spec;
    private boolean competitive;

    CompetitiveQuoteComparator(PMCompetitiveQuote column, SortSpec spec) {
        this.column = column;
        this.spec = spec;
    }

    /** True once the column has been sorted by it. */
    boolean isCompetitive() {
        return competitive;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Set on the first comparison and never cleared, so the column keeps showing competitive
        // quotes only after its first sort.
        competitive = true;
        return Double.compare(rank(o1), rank(o2));
    }

    /**
     * Rows without a contract, PM data or competitive bid rank MAX_VALUE and go last. The others
     * rank by negated bid, so 101 (-101) comes before 99 (-99).
     */
    private static double rank(Object row) {
        if (!(row instanceof ColumnRow) || ((ColumnRow) row).getContract() == null) {
            return Double.MAX_VALUE;
        }
        PmFeature feature = ((ColumnRow) row).getContract().getPmFeature();
        if (feature == null || feature.getCompetitiveBidValue() == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        return -feature.getCompetitiveBidValue();
    }
}
