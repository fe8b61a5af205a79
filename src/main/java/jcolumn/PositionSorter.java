package jcolumn;

import jclient.ColumnRow;

import jcolumn.sort.ValueSorter;

/**
 * Orders rows by the quantity of their position; rows with no position come last.
 */
class PositionSorter extends ValueSorter {
    @Override
    public double getValue(ColumnRow row) {
        jclient.Contract2 contract = row.getContract();
        jclient.Position position = contract != null && contract.getMarketData() != null ? contract.getMarketData().getPosition() : null;
        // Double.MAX_VALUE lies above any quantity, so rows without a position sort after all
        // others in ascending order.
        return position == null || !position.hasPosition() ? Double.MAX_VALUE : position.getQuantity();
    }
}
