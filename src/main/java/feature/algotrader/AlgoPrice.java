package feature.algotrader;

import jclient.Contract2;
import jclient.PriceType;
import jclient.Quote;

/**
 * One price line of an A/D algo, or one side of a price condition: what the price follows (its
 * type and contract or underlying), the time span of a moving average, and how it is moved off
 * that price: an absolute offset, a percent amount, or a relative base with an increment per
 * block of shares. Double.MAX_VALUE and Integer.MAX_VALUE mark values not given.
 */
public class AlgoPrice implements Cloneable {

    /**
     * Defaults are an absolute price on the buy side with no contract and no amount, offset or
     * relative values given.
     */
    private PriceType priceType = PriceType.ABSOLUTE;
    private Contract2 contract = Contract2.EMPTY;
    private Contract2 underlying = Contract2.EMPTY;
    /**
     * '1' buys; any other char sells.
     */
    private char side = '1';
    private boolean percentMode;
    private double amount = Double.MAX_VALUE;
    private double offset = Double.MAX_VALUE;
    /**
     * Unlike the other values, value starts at 0, not at the not-given marker.
     */
    private double value;
    private int timeValue = Integer.MAX_VALUE;
    /**
     * A time unit is one minute until set; timeValue counts the units.
     */
    private long durationMillis = TimeUnit.MINUTES.durationInMillis();
    private double relBase = Double.MAX_VALUE;
    private double relIncrement = Double.MAX_VALUE;
    private int relShares = Integer.MAX_VALUE;

    public AlgoPrice() {
    }

    public AlgoPrice(char side) {
        this.side = side;
    }

    /**
     * The amount the price is moved off what it follows: in percent mode the percent of the
     * quote's price, else the offset; Double.MAX_VALUE when that is not known.
     */
    public double compute(Quote quote) {
        if (percentMode) {
            // Any missing input gives the not-given marker. MAX_VALUE must be caught before it is
            // multiplied.
            if (amount == Double.MAX_VALUE || quote == null || quote.getPrice() == Double.MAX_VALUE) {
                return Double.MAX_VALUE;
            }
            // A price of 50.00 and an amount of 2 give 50.00 * 2 / 100 = 1.00.
            return quote.getPrice() * amount / 100.0;
        }
        // Offset mode ignores the quote, and an unset offset returns Double.MAX_VALUE.
        return offset;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }

    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public Contract2 getUnderlying() {
        return underlying;
    }

    public void setUnderlying(Contract2 underlying) {
        this.underlying = underlying;
    }

    /** The side of the order the price is for: '1' to buy, else to sell. */
    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public boolean isPercentMode() {
        return percentMode;
    }

    public void setPercentMode(boolean percentMode) {
        this.percentMode = percentMode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /** The percent amount as typed; empty when none is given. */
    public String getAmountText() {
        // String.valueOf writes an amount of 2 as "2.0".
        return amount == Double.MAX_VALUE ? "" : String.valueOf(amount);
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    /** The value the condition compares with. */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /** The number of time units of a moving average. */
    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

    /** The same as getTimeValue. */
    public int getTime() {
        return getTimeValue();
    }

    public void setTime(int time) {
        setTimeValue(time);
    }

    /** The same as getTimeValue. */
    public int getTimeQuantity() {
        return getTimeValue();
    }

    public void setTimeQuantity(int quantity) {
        setTimeValue(quantity);
    }

    /** The length of one time unit in milliseconds. */
    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    /** The same as getDurationMillis. */
    public long getDuration() {
        return getDurationMillis();
    }

    public void setDuration(long duration) {
        setDurationMillis(duration);
    }

    public double getRelBase() {
        return relBase;
    }

    public void setRelBase(double relBase) {
        this.relBase = relBase;
    }

    public double getRelIncrement() {
        return relIncrement;
    }

    public void setRelIncrement(double relIncrement) {
        this.relIncrement = relIncrement;
    }

    public int getRelShares() {
        return relShares;
    }

    public void setRelShares(int relShares) {
        this.relShares = relShares;
    }

    @Override
    public AlgoPrice clone() {
        try {
            // This is a shallow copy: both copies share the same contract and underlying objects.
            return (AlgoPrice) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, as the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }
}
