package jcolumn.pm;

import java.util.Comparator;

import feature.pm.PmFeature;

import jclient.ColumnRow;

import jcolumn.sort.SortSpec;

/**
 * Sorts bond rows by the ask side of their participation monitor data: the competitive ask, else
 * the Bonda ask. Rows without one go last.
 */
class PmFeatureComparator implements Comparator {
    final SortSpec spec;

    PmFeatureComparator(SortSpec spec) {
        this.spec = spec;
    }

    /** The ask of the row; Double.MAX_VALUE for none. */
    protected double valueOf(PmFeature feature) {
        // The competitive ask is used when set. It is not negated, so the lowest ask sorts first.
        return feature.getCompetitiveAskValue() != Double.MAX_VALUE ? feature.getCompetitiveAskValue()
                : feature.getAskValue();
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Rows that both lack a value compare as equal.
        return Double.compare(rowValue(o1), rowValue(o2));
    }

    private double rowValue(Object row) {
        // Rows that are not ColumnRows, or that lack a contract or PM data, get MAX_VALUE and sort
        // last.
        if (!(row instanceof ColumnRow) || ((ColumnRow) row).getContract() == null) {
            return Double.MAX_VALUE;
        }
        PmFeature feature = ((ColumnRow) row).getContract().getPmFeature();
        return feature == null ? Double.MAX_VALUE : valueOf(feature);
    }
}
