package jclient;

/**
 * Returned by {@link Contract2#getFormatter()}.
 */
public class ContractFormatter {

    /** At most this many decimals are shown and kept; at least two are shown. */
    private int maxDecimals = 4;

    public int getMaxDecimals() {
        return maxDecimals;
    }

    public void setMaxDecimals(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }

    /** The value with two to maxDecimals decimals, e.g. 1.5 as "1.50". */
    public String format(double value) {
        // "0.00" fixes two decimals at least; raising the maximum to two keeps a maxDecimals below
        // two from cutting that.
        java.text.DecimalFormat format = new java.text.DecimalFormat("0.00");
        format.setMaximumFractionDigits(Math.max(2, maxDecimals));
        return format.format(value);
    }

    /** A count of units as a whole number, e.g. 3 as "3". */
    public String formatCount(int count) {
        return Integer.toString(count);
    }

    /** A ratio with only the decimals it needs, up to maxDecimals, e.g. 2.0 as "2" and 1.5 as "1.5". */
    public String formatRatio(double ratio) {
        java.text.DecimalFormat format = new java.text.DecimalFormat("0");
        // A negative maxDecimals counts as 0.
        format.setMaximumFractionDigits(Math.max(0, maxDecimals));
        return format.format(ratio);
    }

    /** The description of the contract whose id the text holds; the text itself when it is not known. */
    public String format(String contractIdText) {
        if (contractIdText == null) {
            return null;
        }
        try {
            // The text is trimmed; a non-numeric one throws and is shown as given, as is an id
            // without a description.
            Contract2 contract = AppContext.getInstance().getContractRegistry().find(Integer.valueOf(contractIdText.trim()));
            if (contract != null && contract.getDescription() != null) {
                return contract.getDescription();
            }
        } catch (NumberFormatException e) {
            // not an id: shown as it is
        }
        return contractIdText;
    }

    /** Hands the callback the contracts the order may choose (see SessionController.request). */
    public void request(Order order, optionmodel.order.ContractListCallback callback) {
        AppContext.getInstance().getController().request(order, callback);
    }

    /** The value rounded half up to maxDecimals decimals. */
    public double round(double value) {
        // Through Double.toString so 2.675 at two decimals gives 2.68; the raw double is
        // 2.67499... and would give 2.67. format rounds half even, so 0.125 at two decimals shows
        // "0.12" but rounds here to 0.13.
        return new java.math.BigDecimal(Double.toString(value))
                .setScale(maxDecimals, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
