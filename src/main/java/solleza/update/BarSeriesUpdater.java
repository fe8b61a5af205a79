package solleza.update;

import jclient.Contract2;

import solleza.SelectableField;
import solleza.data.HighLowDataSeries;

/**
 * Feeds the live bars of a contract's field into a series.
 */
public class BarSeriesUpdater extends SeriesUpdater {
    private final SelectableField field;
    private final Contract2 contract;
    private final HighLowDataSeries data;

    /**
     * The field, contract and series are fixed for the updater's whole life.
     */
    public BarSeriesUpdater(SelectableField field, Contract2 contract, HighLowDataSeries data) {
        this.field = field;
        this.contract = contract;
        this.data = data;
    }

    public SelectableField getField() {
        return field;
    }

    public Contract2 getContract() {
        return contract;
    }

    public HighLowDataSeries getData() {
        return data;
    }
}
