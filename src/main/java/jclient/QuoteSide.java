package jclient;

/**
 * One side, bid or ask, of a contract's quote as shown: its price and size texts.
 */
public class QuoteSide {
    /**
     * Both texts are kept as given and cannot change after construction.
     */
    private final String priceText;
    private final String sizeText;

    public QuoteSide(String priceText, String sizeText) {
        this.priceText = priceText;
        this.sizeText = sizeText;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getSizeText() {
        return sizeText;
    }
}
