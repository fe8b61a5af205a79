package torlerel;

/**
 * Tick tag 165 carrying the miscellaneous statistics (highs, lows, average volume).
 */
public class MiscStatsTickTag extends TickTag {

    public MiscStatsTickTag() {
        // The default parse keeps the first double under tick 165.
        super(165, "Misc Stats");
    }
}
