package feature.mt.shared.history;

/**
 * One stretch of a contract's history: the contract that traded then and the days (yyyyMMdd) it
 * began and ended; "-1" marks an open end.
 */
public class HistoryElement {

    private final String contractId;
    private final String startDate;
    private final String endDate;

    /**
     * Check endDate for the "-1" marker before comparing. As a string, "-1" sorts before every
     * yyyyMMdd day, so it would look like the earliest end rather than an open one.
     */
    public HistoryElement(String contractId, String startDate, String endDate) {
        this.contractId = contractId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getContractId() {
        return contractId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public String toString() {
        return contractId + " " + startDate + "-" + endDate;
    }
}
