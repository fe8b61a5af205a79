package jclient;

/**
 * Returned by {@link Contract#getPriceData()}.
 */
public class ContractPriceData {

    /**
     * Written only; this class offers no getter for the mark price.
     */
    private double markPrice;

    public void setMarkPrice(double markPrice) {
        this.markPrice = markPrice;
    }
}
