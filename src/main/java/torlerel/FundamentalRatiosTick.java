package torlerel;

/**
 * Tick tag 258 carrying the fundamental ratios of the company.
 */
public class FundamentalRatiosTick extends TickTag {

    public FundamentalRatiosTick() {
        // The default parse keeps the first double under tick 258.
        super(258, "Fundamental Ratios");
    }
}
