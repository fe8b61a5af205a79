package trader.rebalance.portfolio;

/**
 * A row of the rebalance table that holds a target weight and the current net liquidation value
 * share; Double.MAX_VALUE stands for "not set".
 */
public abstract class RebalanceItem extends RebalanceRow {

    /**
     * Both start unset, so a new row counts as not included until a weight is set.
     */
    private double weight = Double.MAX_VALUE;
    private double nlv = Double.MAX_VALUE;

    protected RebalanceItem() {
    }

    /** The target weight in percent; MAX_VALUE when no target is set. */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Whether the row's target is set by the user, so that a change of the cash target leaves it
     * as it is; rows without a target absorb the change instead.
     */
    public boolean isIncluded() {
        return weight != Double.MAX_VALUE;
    }

    /**
     * Sets the row's target weight in percent, as typed by the user (unary) or worked out from
     * another row's change.
     */
    public void setValue(double value, boolean unary) {
        // unary is not read here: a typed value and a value worked out from another row both set
        // the weight the same way.
        setWeight(value);
    }

    /** The current share of the net liquidation value in percent; MAX_VALUE when unknown. */
    public double getNlv() {
        return nlv;
    }

    public void setNlv(double nlv) {
        this.nlv = nlv;
    }
}
