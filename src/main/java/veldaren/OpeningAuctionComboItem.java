package veldaren;

import norrivio.attribs.IgnoreOpeningAuctionForRth;

/**
 * The check box line of the time in force combo that lets a regular hours order skip the opening
 * auction.
 */
public class OpeningAuctionComboItem extends AttributeComboItem {

    public OpeningAuctionComboItem() {
        // Binds this line to the shared IgnoreOpeningAuctionForRth attribute.
        super(IgnoreOpeningAuctionForRth.INSTANCE);
    }
}
