package trader.olympiad;

import java.util.ArrayList;
import java.util.List;

/** The price levels of one side of the book as given by one source. */
public class SideQuotes {
    private final String source;
    private final QuoteSide side;
    /**
     * Nothing here sorts; whoever fills the list keeps it best first.
     */
    private final List<PriceLevel> levels = new ArrayList<>();

    public SideQuotes(String source, QuoteSide side) {
        this.source = source;
        this.side = side;
    }

    public String getSource() {
        return source;
    }

    public QuoteSide getSide() {
        return side;
    }

    /** The levels, best first; the list is live. */
    public List<PriceLevel> getLevels() {
        return levels;
    }
}
