package feature.adjustments;

import jutils.ContractDetails;
import solleza.xml.Query;

/**
 * A request for the corporate-action history of a chart query's contract, over the query's dates;
 * a query without dates asks for everything up to today.
 */
public class AdjustmentRequest extends AdjustmentPeriod {

    /**
     * Used when the query has no start date, so the history reaches back as far as the epoch.
     */
    private static final String EARLIEST = "19700101";

    private final String contractId;

    public AdjustmentRequest(Query query) {
        // Each date falls back on its own. A query with only an end date still starts at EARLIEST,
        // and a missing end becomes the date string of a new ContractDetails.
        super(query.getStartDate() != null ? query.getStartDate() : EARLIEST,
              query.getEndDate() != null ? query.getEndDate() : new ContractDetails().toDateString());
        this.contractId = query.getContractID();
    }

    public String getContractId() {
        return contractId;
    }

    @Override
    public String toString() {
        return "{AdjustmentRequest " + contractId + " " + super.toString() + "}";
    }
}
