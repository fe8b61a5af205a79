package torlerel;

/**
 * Tick tag 375 carrying the real-time trade volume.
 */
public class RtTradeVolumeTick extends TickTag {

    public RtTradeVolumeTick() {
        // The default parse keeps the first double under tick 375.
        super(375, "RT Trade Volume");
    }
}
