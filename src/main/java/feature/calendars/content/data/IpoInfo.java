package feature.calendars.content.data;

/**
 * The offering details of an IPO event.
 */
public class IpoInfo extends SymbolAddPanel {

    public IpoInfo(String description, LegSelector priceRange, DateInfo filingDate, String filingNote) {
        super(description, priceRange, filingDate, filingNote);
    }

    /** The price range the shares are offered in. */
    public LegSelector getLegSelector() {
        // Another name for getPriceRange; it returns the same range.
        return getPriceRange();
    }
}
