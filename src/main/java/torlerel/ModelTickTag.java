package torlerel;

/**
 * A tick tag carrying a value of the option model (implied volatility, greeks).
 */
public abstract class ModelTickTag extends TickTag {

    protected ModelTickTag(int tag, String name) {
        // Adds no behaviour of its own to TickTag.
        super(tag, name);
    }
}
