package jclient;

/**
 * Returned by {@link OrderCreator#getDraft()}.
 */
public class CreatorDraft {

    private int leg2ToMktTimeAfterSubmit;
    private double lowerPrice;
    private int leg2ToMktTimeAfterTrade;
    private double leg2ToMktOffset;

    public void setLeg2ToMktTimeAfterSubmit(int leg2ToMktTimeAfterSubmit) {
        this.leg2ToMktTimeAfterSubmit = leg2ToMktTimeAfterSubmit;
    }

    public double getLowerPrice() {
        return lowerPrice;
    }

    public void setLowerPrice(double lowerPrice) {
        this.lowerPrice = lowerPrice;
    }

    public void setLeg2ToMktTimeAfterTrade(int leg2ToMktTimeAfterTrade) {
        this.leg2ToMktTimeAfterTrade = leg2ToMktTimeAfterTrade;
    }

    public void setLeg2ToMktOffset(double leg2ToMktOffset) {
        this.leg2ToMktOffset = leg2ToMktOffset;
    }

    private double upperPrice;
    private int conditionConid;

    public double getUpperPrice() {
        return upperPrice;
    }

    public void setUpperPrice(double upperPrice) {
        this.upperPrice = upperPrice;
    }

    public int getConditionConid() {
        return conditionConid;
    }

    public void setConditionConid(int conditionConid) {
        this.conditionConid = conditionConid;
    }

    public double getLeg2ToMktOffset() {
        return leg2ToMktOffset;
    }

    /**
     * Keyed by the attribute's class; a later set for the same class replaces the earlier value.
     */
    private final java.util.Map<Class, Double> doubles = new java.util.HashMap<Class, Double>();

    /** The number the attribute of the class holds in the draft; Double.MAX_VALUE when none is set. */
    public synchronized double getDouble(Class attribute) {
        Double value = doubles.get(attribute);
        // Double.MAX_VALUE marks a missing value, so callers must test for it: after
        // setDouble(A.class, 1.5) this gives 1.5, before it Double.MAX_VALUE, and a value set to
        // MAX_VALUE cannot be told from none.
        return value != null ? value.doubleValue() : Double.MAX_VALUE;
    }

    public synchronized void setDouble(Class attribute, double value) {
        doubles.put(attribute, Double.valueOf(value));
    }
}
