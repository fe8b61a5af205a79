package trader.option.data;

/**
 * The view that shows an option chain.
 */
public interface ChainView {

    /** Shows the contents of the source. */
    void load(ChainSource source);

    /** Shows no chain. */
    void clear();
}
