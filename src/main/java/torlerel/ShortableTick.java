package torlerel;

/**
 * Tick tag 236 carrying how easily the contract can be sold short.
 */
public class ShortableTick extends TickTag {

    public ShortableTick() {
        // The default parse keeps the first double under tick 236.
        super(236, "Shortable");
    }
}
