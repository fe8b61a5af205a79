package solleza.update;

import jclient.ContractContractInfo;

import solleza.SelectableField;
import solleza.freechartbridge.ChartSeries;

/**
 * Feeds the live bid into one series and the live ask into the other.
 */
public class BidAskUpdater extends DualSeriesUpdater {
    private final SelectableField field;
    private final ContractContractInfo contractInfo;
    private final ChartSeries bidSeries;
    private final ChartSeries askSeries;

    /**
     * The bid series comes before the ask series; swapping the arguments swaps which line gets
     * which quote.
     */
    public BidAskUpdater(SelectableField field, ContractContractInfo contractInfo, ChartSeries bidSeries, ChartSeries askSeries) {
        this.field = field;
        this.contractInfo = contractInfo;
        this.bidSeries = bidSeries;
        this.askSeries = askSeries;
    }

    public SelectableField getField() {
        return field;
    }

    public ContractContractInfo getContractInfo() {
        return contractInfo;
    }

    public ChartSeries getBidSeries() {
        return bidSeries;
    }

    public ChartSeries getAskSeries() {
        return askSeries;
    }
}
