package portfolio.model;

/**
 * The cash an account holds in one currency: its amount, its value in the base currency, and the
 * percentage of it that a transfer moves (all of it unless set).
 */
class CurrencyPosition {

    private final String currency;
    private final double quantity;
    private final double value;
    /**
     * 100 means the whole amount moves; for example, 50 on 200 EUR moves 100 EUR.
     */
    private double transferPercent = 100;

    CurrencyPosition(String currency, double quantity, double value) {
        this.currency = currency;
        this.quantity = quantity;
        // The value may be NaN where the base value is not known.
        this.value = value;
    }

    /**
     * The static accessors take the position as an argument; a null position throws.
     */
    static String getCurrency(CurrencyPosition position) {
        return position.currency;
    }

    static double getQuantity(CurrencyPosition position) {
        return position.quantity;
    }

    static double getValue(CurrencyPosition position) {
        return position.value;
    }

    static double getTransferPercent(CurrencyPosition position) {
        return position.transferPercent;
    }

    static void setTransferPercent(CurrencyPosition position, double percent) {
        position.transferPercent = percent;
    }

    @Override
    public String toString() {
        return currency;
    }
}
