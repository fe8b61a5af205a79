package lannovio;

import feature.integratedticket.marketdepth.MarketDepthItem;

/**
 * A row of a deep book: a depth level quoted by a named market maker or exchange.
 */
public class BookItem extends MarketDepthItem {

    private final String name;
    private final boolean marketMaker;

    public BookItem(String name, boolean marketMaker, double price, double size) {
        // Price and size are kept by MarketDepthItem; this adds only who quotes the level.
        super(price, size);
        this.name = name;
        this.marketMaker = marketMaker;
    }

    /** The market maker or exchange that quotes the level. */
    public String getName() {
        return name;
    }

    /** True when the name is a market maker's, false for an exchange. */
    public boolean isMarketMaker() {
        return marketMaker;
    }
}
