package torlerel;

/**
 * Tick tag 411 carrying the historical volatility computed in real time.
 */
public class RealtimeHistTickTag extends TickTag {

    public RealtimeHistTickTag() {
        // The default parse keeps the first double under tick 411.
        super(411, "Realtime Historical Volatility");
    }
}
