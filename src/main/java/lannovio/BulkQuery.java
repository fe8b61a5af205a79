package lannovio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Contract2;

/**
 * The depth source of a deep book window: it keeps the last depth and shows it in the window's
 * depth panels once they exist. It follows the market depth of one contract at the trading server
 * (see {@link jfix.MarketDepthRequest}): each book comes as its levels (side 269: 0 bid, 1 ask;
 * price 270, size 271), best first, then a last fragment (893=Y) that ends it.
 */
public class BulkQuery implements BookDepthSource {

    /**
     * Shared by all instances, so every subscription gets a distinct id and a book for an ended
     * request never matches the current one.
     */
    private static final AtomicInteger nextRequest = new AtomicInteger(1);

    final DeepBookFrame frame;
    private Depth depth = Depth.EMPTY;
    /**
     * Volatile because the task posted for each finished book reads it to drop books of a
     * subscription that has since ended.
     */
    private volatile String requestId;
    private int followed;

    /** @param frame the deep book whose depth panels show the depth; null for none (the book trader's ladder) */
    public BulkQuery(DeepBookFrame frame) {
        this.frame = frame;
    }

    public Depth getDepth() {
        return depth;
    }

    public void setDepth(Depth depth) {
        this.depth = depth == null ? Depth.EMPTY : depth;
        DepthPanel panel = frame == null ? null : DeepBookFrame.depthPanelsOf(frame);
        if (panel != null) {
            panel.setDepth(this.depth);
        }
    }

    /** Ends the depth subscription of the last contract and subscribes the contract's; null only ends it. */
    public void follow(final Contract2 contract) {
        jfix.TradingService service = jclient.AppContext.getFixSession();
        if (service == null) {
            return;
        }
        if (requestId != null) {
            service.removeListener(requestId);
            // The cancel reuses the old id and conid, so followed must still hold the last
            // contract here; it is set anew only below.
            service.send(new jfix.MarketDepthRequest(requestId, followed, false));
            requestId = null;
        }
        if (contract == null) {
            return;
        }
        final String id = "depth" + nextRequest.getAndIncrement();
        // These lists collect the levels of one book until its last fragment arrives, then are
        // emptied so the next book starts from none.
        final List<BookEntry> bids = new ArrayList<BookEntry>();
        final List<BookEntry> asks = new ArrayList<BookEntry>();
        requestId = id;
        followed = contract.getConid();
        service.submit(new jfix.MarketDepthRequest(id, followed, true), id, message -> {
            if ("Y".equals(message.getField(893))) {
                final Depth book = new Depth(bids, asks);
                bids.clear();
                asks.clear();
                jutils.StringUtils.invokeLater(() -> {
                    // A book that arrives after follow has moved to another contract, or ended, is
                    // dropped.
                    if (id.equals(requestId)) {
                        setDepth(book);
                    }
                });
            } else {
                BookEntry entry = new BookEntry(contract, message.getDouble(270), message.getDouble(271));
                ("0".equals(message.getField(269)) ? bids : asks).add(entry);
            }
        });
    }
}
