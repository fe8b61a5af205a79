package feature.adjustments;

import jutils.ContractDetails;

/**
 * Reads the yyyyMMdd dates of adjustment histories.
 */
public final class DateConverter {

    private DateConverter() {
    }

    /**
     * What a string that is not yyyyMMdd gives is left to ContractDetails.parse.
     */
    public static ContractDetails toDate(String date) {
        return ContractDetails.parse(date);
    }
}
