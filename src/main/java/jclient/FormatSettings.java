package jclient;

/**
 * Returned by {@link Contract2#getFormatSettings()}.
 */
public class FormatSettings {

    /**
     * Null until set; DecimalFormat is not thread-safe, so shared use across threads needs outside
     * locking.
     */
    private java.text.DecimalFormat priceFormat;
    private java.text.DecimalFormat quantityFormat;

    public java.text.DecimalFormat getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(java.text.DecimalFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    public java.text.DecimalFormat getQuantityFormat() {
        return quantityFormat;
    }

    public void setQuantityFormat(java.text.DecimalFormat quantityFormat) {
        this.quantityFormat = quantityFormat;
    }
}
