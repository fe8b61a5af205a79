package feature.calendars.content.data;

/**
 * The offering details of a new listing: the description, the price range and the filing.
 */
public class SymbolAddPanel {
    private final String description;
    private final LegSelector priceRange;
    private final DateInfo filingDate;
    private final String filingNote;

    /**
     * All four values are kept as given; a missing end of the price range is Double.MAX_VALUE, and
     * the filing note goes with the filing date.
     */
    public SymbolAddPanel(String description, LegSelector priceRange, DateInfo filingDate, String filingNote) {
        this.description = description;
        this.priceRange = priceRange;
        this.filingDate = filingDate;
        this.filingNote = filingNote;
    }

    public String getDescription() {
        return description;
    }

    public LegSelector getPriceRange() {
        return priceRange;
    }

    public DateInfo getFilingDate() {
        return filingDate;
    }

    public String getFilingNote() {
        return filingNote;
    }
}
