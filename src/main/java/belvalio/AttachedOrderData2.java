package belvalio;

import pelbetec.AttachCheck;

import trader.order.PriceOffset;

/**
 * The orders attached to a new order: the profit taker and the stop loss, as offsets from the
 * basis price, and the trailing amount of a trailing stop.
 */
public class AttachedOrderData2 implements mivalia.DontObfuscate {
    private PriceOffset m_profitTaker = PriceOffset.UNSET;
    private PriceOffset m_stopLoss = PriceOffset.UNSET;
    /**
     * MAX_VALUE means no value, both for these two fields and for the offsets' amounts.
     */
    private double m_trailing = Double.MAX_VALUE;
    private double m_basis = Double.MAX_VALUE;

    public PriceOffset getProfitTaker() {
        return m_profitTaker;
    }

    public void setProfitTaker(PriceOffset profitTaker) {
        // Null is stored as UNSET, so the offset fields are never null and check need not test
        // them.
        m_profitTaker = profitTaker == null ? PriceOffset.UNSET : profitTaker;
    }

    public PriceOffset getStopLoss() {
        return m_stopLoss;
    }

    public void setStopLoss(PriceOffset stopLoss) {
        m_stopLoss = stopLoss == null ? PriceOffset.UNSET : stopLoss;
    }

    /** The trailing amount of a trailing stop; MAX_VALUE for none. */
    public double getTrailing() {
        return m_trailing;
    }

    public void setTrailing(double trailing) {
        m_trailing = trailing;
    }

    /** The price the offsets are taken from (the parent's price); MAX_VALUE while unknown. */
    public double getBasis() {
        return m_basis;
    }

    public void setBasis(double basis) {
        m_basis = basis;
    }

    /** Valid when a profit taker or a stop loss is set; the default does not change that. */
    public AttachCheck check(OrderDefault orderDefault) {
        // orderDefault is not read: only the two offsets decide, and trailing and basis play no
        // part.
        boolean profit = m_profitTaker.getAmount() != Double.MAX_VALUE;
        boolean stop = m_stopLoss.getAmount() != Double.MAX_VALUE;
        return new AttachCheck(profit || stop);
    }
}
