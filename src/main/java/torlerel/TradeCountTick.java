package torlerel;

/**
 * Tick tag 293 carrying the number of trades of the day.
 */
public class TradeCountTick extends TickTag {

    public TradeCountTick() {
        // Fixed id and name, so every instance stands for tag 293.
        super(293, "Trade Count");
    }
}
