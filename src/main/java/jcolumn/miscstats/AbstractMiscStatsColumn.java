package jcolumn.miscstats;

import jclient.ColumnRow;
import jclient.VolumeStatistics;

import jcolumn.ColumnContext;
import jcolumn.sort.SnapshotSortableTickerColumn;

/**
 * Base of the columns that show a statistic of the row's contract, such as a 13-week high or the
 * average volume.
 */
public abstract class AbstractMiscStatsColumn extends SnapshotSortableTickerColumn {

    public AbstractMiscStatsColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    /** The statistics of the row's contract; null when there are none. */
    protected VolumeStatistics getStatistics(ColumnRow row) {
        // Returns the row's ticker, which serves as its statistics.
        return getTicker(row);
    }
}
