package tordenex;

/**
 * Told the basket totals after each refresh of the summary.
 */
interface SummaryListener {
    /**
     * @param buyAmounts the buy amounts, one per currency, joined with spaces ("0" for none)
     * @param sellAmounts the sell amounts, likewise
     * @param filledOrdersPercent filled orders as a percentage of all orders
     * @param filledQuantityPercent filled quantity as a percentage of the total quantity
     */
    void summaryChanged(String buyAmounts, String sellAmounts, int filledOrdersPercent, int filledQuantityPercent);
}
