/*
 * Keeps running totals of shares, trade amount, buy amount and sell amount, and stores sells as
 * positive magnitudes. recordTrade adds a trade once. applyTrade replaces an earlier contribution:
 * it subtracts the order values passed in, then adds the trade.
 */
package talrenex;

final class AmountTotals {
    private double m_sharesTotal;
    private double m_amountTotal;
    private double buyTotal;
    private double sellTotal;

    private AmountTotals() {}

    public double getSharesTotal()      { return m_sharesTotal; }
    public double getAmountTotal()      { return m_amountTotal; }

    /** Side '1' gives the buy total, side '2' the sell total. */
    public double getTotal( char side) {
        // Any side other than '1' or '2' yields Double.MAX_VALUE.
        return side == '1' ? buyTotal : side == '2' ? sellTotal : Double.MAX_VALUE;
    }

    public void recordTrade(ExecTrade trade) {
        m_sharesTotal += trade.getSize();
        // Shares are counted even when the value is not valid; only the amount and the buy and
        // sell totals skip it.
        if (!jutils.StringUtils.isValid( trade.getValue())) return;
        {
            m_amountTotal += trade.getValue();
            if (trade.getValue() > 0) {
                buyTotal += trade.getValue();
                return;
            }
            if (trade.getValue() < 0) {
                sellTotal += Math.abs( trade.getValue());
            }
        }
    }

    public void applyTrade(ExecTrade trade, double orderCash, double orderAmount) {
        m_sharesTotal += trade.getSize() - orderCash;
        if (!jutils.StringUtils.isValid( trade.getValue())) return;

        {
            m_amountTotal += trade.getValue() - orderAmount;

            // The earlier amount is taken back out of the same total it went into, so orderAmount
            // -50 followed by value -80 leaves sellTotal 30 higher.
            if (orderAmount > 0) {
                buyTotal -= orderAmount;
            }
            else if (orderAmount < 0) {
                sellTotal -= Math.abs( orderAmount);
            }

            if (trade.getValue() > 0) {
                buyTotal += trade.getValue();
            }
            else if (trade.getValue() < 0) {
                sellTotal += Math.abs( trade.getValue());
            }
        }
    }
}
