package feature.blotter;

/**
 * Shows the legs of a combo and hears when the user sets the price of one of them.
 */
interface LegOwner {
    /**
     * Called after the new price is stored, so row.getPrice() already returns it.
     */
    void legPriceChanged(LegRow row);
}
