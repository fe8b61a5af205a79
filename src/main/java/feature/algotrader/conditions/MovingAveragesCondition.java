package feature.algotrader.conditions;

import feature.algotrader.AlgoPrice;

import jfix.ConidExchangePair;

/**
 * Compares two moving averages of a contract: the left one must be greater (or less) than the
 * right one by at least the deviation, a fraction of the right one (0.025 is 2.5%). While either
 * average is unknown (Double.MAX_VALUE), or no contract is set, the condition is met.
 */
public class MovingAveragesCondition implements ICondition {
    // the contract, kept as conid and exchange so the fields can be written and read as XML
    private int conid;
    private String exchange = "";
    private double deviation;
    private boolean greaterThan = true;
    private double leftValue = Double.MAX_VALUE;
    private double rightValue = Double.MAX_VALUE;
    // the two averages as the editor sets them: underlying, price type and time window; they hold
    // whole contracts, so they are not written with the fields (the pair above stands for them)
    private transient AlgoPrice left = new AlgoPrice();
    private transient AlgoPrice right = new AlgoPrice();

    /** The first average of the comparison. */
    public AlgoPrice getLeft() {
        return left;
    }

    /** The second average, the one the deviation is measured against. */
    public AlgoPrice getRight() {
        return right;
    }

    /** The contract of the averages; EMPTY when none is set. */
    public ConidExchangePair getPair() {
        // EMPTY only when the conid is 0 and the exchange is null or empty. A null exchange is
        // otherwise handed out as "".
        return conid == 0 && (exchange == null || exchange.isEmpty()) ? ConidExchangePair.EMPTY
                : new ConidExchangePair(conid, exchange == null ? "" : exchange);
    }

    public void setPair(ConidExchangePair pair) {
        // A null pair clears the contract to conid 0 and exchange "".
        conid = pair == null ? 0 : pair.getConid();
        exchange = pair == null ? "" : pair.getExchange();
    }

    public boolean isSet() {
        // Both 0 and -1 count as no contract. An exchange alone does not set the condition, though
        // getPair then gives a pair that is not EMPTY.
        return conid != 0 && conid != -1;
    }

    public double getDeviation() {
        return deviation;
    }

    public void setDeviation(double deviation) {
        this.deviation = deviation;
    }

    public boolean isGreaterThan() {
        return greaterThan;
    }

    public void setGreaterThan(boolean greaterThan) {
        this.greaterThan = greaterThan;
    }

    public double getLeftValue() {
        return leftValue;
    }

    public double getRightValue() {
        return rightValue;
    }

    /** Takes the current values of the two averages. */
    public void setValues(double leftValue, double rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    /** Forgets the values, as when the averages are no longer followed. */
    public void clearValues() {
        setValues(Double.MAX_VALUE, Double.MAX_VALUE);
    }

    @Override
    public boolean isMet() {
        // Without a contract, or with either average unknown, the condition never blocks.
        if (!isSet() || leftValue == Double.MAX_VALUE || rightValue == Double.MAX_VALUE) {
            return true;
        }
        // The margin is taken from the absolute right value, so a negative average still widens
        // the gap in the compared direction. With right 100 and deviation 0.025, the margin is
        // 2.5: greater-than needs left >= 102.5, and less-than needs left <= 97.5. A deviation of
        // 0 is a plain comparison in which ties pass.
        double margin = Math.abs(rightValue) * deviation;
        return greaterThan ? leftValue >= rightValue + margin : leftValue <= rightValue - margin;
    }

    public MovingAveragesCondition copy() {
        MovingAveragesCondition c = new MovingAveragesCondition();
        c.conid = conid;
        c.exchange = exchange;
        c.deviation = deviation;
        c.greaterThan = greaterThan;
        c.leftValue = leftValue;
        c.rightValue = rightValue;
        // The averages are cloned so that editing the copy's averages leaves the original's
        // untouched.
        c.left = left.clone();
        c.right = right.clone();
        return c;
    }
}
