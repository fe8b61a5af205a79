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
}
