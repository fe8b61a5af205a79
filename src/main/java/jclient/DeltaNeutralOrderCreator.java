package jclient;

/**
 * Creates the order of a delta-neutral RFQ: the order on the contract and, with it, the hedge on
 * the underlying. refresh works out the hedge from the delta: its quantity is the delta times
 * the contract's multiplier, on the side that offsets the delta.
 */
public class DeltaNeutralOrderCreator extends OrderCreator {
    private boolean processed;
    private Contract2 contract;
    private jalrorio.ComboLeg hedgeLeg;
    private elrelin.SecurityDefinition underlying;
    private double delta;
    /**
     * Double.MAX_VALUE stands for an unknown price until one is set.
     */
    private double underlyingPrice = Double.MAX_VALUE;
    private int hedgeQuantity;
    /**
     * Buy until refresh works the side out from a delta.
     */
    private char hedgeSide = '1';

    /**
     * Leaves the contract, hedge leg and underlying null; refresh then uses a multiplier of 1.
     */
    public DeltaNeutralOrderCreator() {
    }

    public DeltaNeutralOrderCreator(Contract2 contract, jalrorio.ComboLeg hedgeLeg, elrelin.SecurityDefinition underlying) {
        super(trader.order.WindowType.RFQ);
        this.contract = contract;
        this.hedgeLeg = hedgeLeg;
        this.underlying = underlying;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public Contract2 getContract() {
        return contract;
    }

    public jalrorio.ComboLeg getHedgeLeg() {
        return hedgeLeg;
    }

    public elrelin.SecurityDefinition getUnderlying() {
        return underlying;
    }

    public double getDelta() {
        return delta;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    /** The price of the underlying the hedge is made at; Double.MAX_VALUE when none is known. */
    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }

    public int getHedgeQuantity() {
        return hedgeQuantity;
    }

    /** '1' to buy the hedge, '2' to sell it. */
    public char getHedgeSide() {
        return hedgeSide;
    }

    private jfix.FixMessage comboKey;

    /**
     * Applies the delta the server validated for the combo of the key: the hedge is worked out
     * from it at the underlying price, and the creator counts as processed from then on.
     */
    public void applyDelta(jfix.FixMessage comboKey, double delta, double underlyingPrice) {
        this.comboKey = comboKey;
        setDelta(delta);
        setUnderlyingPrice(underlyingPrice);
        // refresh clears processed, so it has to run before processed is set true.
        refresh();
        processed = true;
    }

    /** The key of the combo the delta was last applied for; null before. */
    public jfix.FixMessage getComboKey() {
        return comboKey;
    }

    /** Works the hedge out again from the delta and the contract's multiplier. */
    public void refresh() {
        // A missing contract or a multiplier of zero or less counts as 1.
        double multiplier = contract != null && contract.getMultiplier() > 0 ? contract.getMultiplier() : 1;
        // E.g. delta -0.45 with multiplier 100 gives 45 to buy; a zero delta gives 0 on the buy
        // side.
        hedgeQuantity = (int) Math.round(Math.abs(delta) * multiplier);
        // a positive delta is offset by selling the underlying, a negative one by buying it
        hedgeSide = delta > 0 ? '2' : '1';
        // Every recalculation counts as unprocessed until applyDelta marks it again.
        processed = false;
    }
}
