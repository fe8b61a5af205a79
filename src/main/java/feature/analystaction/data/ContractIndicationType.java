package feature.analystaction.data;

import java.awt.Color;

import obtator.trader.common.tag.ErrorTag;

/**
 * What the user already has in a contract, as a dot beside its symbol shows: a position, working
 * orders, or a place on a watch list.
 */
public enum ContractIndicationType {
    /**
     * Each kind has its own dot colour, so the dot alone tells them apart; the tag text is the
     * tooltip name.
     */
    POSITION(new Color(0, 160, 0), new ErrorTag("Position")),
    ORDERS(new Color(0, 120, 255), new ErrorTag("Orders")),
    WATCHLIST(Color.GRAY, new ErrorTag("Watchlist"));

    private final Color tickDotColor;
    private final ErrorTag tag;

    ContractIndicationType(Color tickDotColor, ErrorTag tag) {
        this.tickDotColor = tickDotColor;
        this.tag = tag;
    }

    /** The colour of the dot that marks the contract. */
    public Color tickDotColor() {
        return tickDotColor;
    }

    /** The name of the indication, as its tooltip shows it. */
    public ErrorTag tag() {
        return tag;
    }
}
