package trader.rebalance.portfolio;

import java.util.ArrayList;
import java.util.List;

import jclient.ColumnRow;

import trader.common.data.table.RowAggregator;

/**
 * The rows a value aggregator sums up. Adding an aggregator to accumulateAll runs it over every
 * row at once.
 */
public abstract class ValueOwner {

    /** The rows to sum up, in their order. */
    protected abstract List<? extends ColumnRow> getRows();

    /** Runs aggregators over the rows of an owner. */
    public static class Accumulation {
        private final List<ColumnRow> rows;

        Accumulation(List<? extends ColumnRow> rows) {
            // The rows are copied, so later changes to the owner's rows don't change what add runs
            // over; null gives no rows.
            this.rows = rows == null ? new ArrayList<ColumnRow>() : new ArrayList<ColumnRow>(rows);
        }

        public void add(RowAggregator aggregator) {
            // Every aggregator added runs over the same copy, in the owner's order.
            for (ColumnRow row : rows) {
                aggregator.accumulate(row);
            }
        }
    }

    static Accumulation accumulateAll(ValueOwner owner) {
        return new Accumulation(owner.getRows());
    }
}
