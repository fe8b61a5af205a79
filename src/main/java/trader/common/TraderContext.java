package trader.common;

/**
 * The context a trading window is opened in.
 */
public interface TraderContext {

    /** The restriction the window is opened under, or null for none. */
    Object getRestriction();
}
