package jclient;

import javax.swing.SwingUtilities;

/**
 * Asks for the position of one contract; the callback is told the position the contract's market
 * data holds, on the event thread.
 */
public class PositionRequest {

    /** Told the position asked for. */
    public interface Callback {
        void onPosition(Position position);
    }

    private final AuctionData marketData;

    public PositionRequest(AuctionData marketData) {
        this.marketData = marketData;
    }

    public void send(final Callback callback) {
        // The position is read when the event thread runs the task, not when send is called. The
        // callback also runs on the event thread.
        SwingUtilities.invokeLater(() -> callback.onPosition(marketData.getPosition()));
    }
}
