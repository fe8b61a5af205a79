package torlerel;

/**
 * Tick tag 47 carrying the fundamentals of the company.
 */
public class ReutersFundamentalsTickTag extends TickTag {

    public ReutersFundamentalsTickTag() {
        // The default parse keeps the first double under tick 47.
        super(47, "Fundamentals");
    }
}
