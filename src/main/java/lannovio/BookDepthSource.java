package lannovio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the market depth of a book window and hands it to the window's depth panels.
 */
public interface BookDepthSource {

    /** The bid and ask lines of a book, best first. */
    class Depth {
        public static final Depth EMPTY = new Depth(Collections.<BookEntry>emptyList(), Collections.<BookEntry>emptyList());

        private final List<BookEntry> bids;
        private final List<BookEntry> asks;

        public Depth(List<BookEntry> bids, List<BookEntry> asks) {
            // Copies, so later changes to the caller's lists do not reach this depth.
            this.bids = new ArrayList<BookEntry>(bids);
            this.asks = new ArrayList<BookEntry>(asks);
        }

        /**
         * Returns the copy itself; a caller's changes show in this depth.
         */
        public List<BookEntry> getBids() {
            return bids;
        }

        public List<BookEntry> getAsks() {
            return asks;
        }
    }

    Depth getDepth();

    void setDepth(Depth depth);

    /** Follows the depth of the contract in place of the last one's; null follows none. */
    void follow(jclient.Contract2 contract);
}
