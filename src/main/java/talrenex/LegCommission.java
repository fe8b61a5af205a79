package talrenex;

/**
 * The commission charged for one leg of a combo order.
 */
public class LegCommission {
    /**
     * The leg of the combo that this commission was charged for.
     */
    private final int legId;
    private final double commission;

    public LegCommission(int legId, double commission) {
        this.legId = legId;
        this.commission = commission;
    }

    public int getLegId() {
        return legId;
    }

    public double getCommission() {
        return commission;
    }
}
