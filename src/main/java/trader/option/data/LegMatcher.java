package trader.option.data;

import jclient.ColumnRow;
import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.table.RowPredicate;

/**
 * Accepts the rows whose contract sorts before the leg or is the leg, so their count is the
 * leg's place in a sorted table.
 */
class LegMatcher implements RowPredicate {
    final OptionTableModel table;
    final Contract2 leg;

    LegMatcher(OptionTableModel table, Contract2 leg) {
        this.table = table;
        this.leg = leg;
    }

    public boolean test(ColumnRow row) {
        // A null row, row contract or leg is never counted.
        if (row == null || row.getContract() == null || leg == null)
            return false;
        String key = row.getContract().getKey();
        String legKey = leg.getKey();
        if (StringUtils.isEqual(key, legKey))
            return true;
        // Keys compare as text, not as numbers: "10" sorts before "9". A null key never counts as
        // before.
        return key != null && legKey != null && key.compareTo(legKey) < 0;
    }
}
