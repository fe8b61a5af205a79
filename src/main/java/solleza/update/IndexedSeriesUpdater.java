package solleza.update;

import jclient.Contract2;

import solleza.SelectableField;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;

/**
 * Feeds one value (by its index in the live data) of a contract's field into a series.
 */
public class IndexedSeriesUpdater extends BarSeriesUpdater {
    private final ChartSeries column;
    private final int index;

    /**
     * index picks one value out of the field's live data; column is the series that receives it.
     */
    public IndexedSeriesUpdater(SelectableField field, Contract2 contract, HighLowDataSeries data, ChartSeries column, int index) {
        super(field, contract, data);
        this.column = column;
        this.index = index;
    }

    public ChartSeries getColumn() {
        return column;
    }

    public int getIndex() {
        return index;
    }
}
