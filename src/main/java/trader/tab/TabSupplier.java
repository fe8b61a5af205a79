package trader.tab;

/** Hands on the TabTarget a host works for. */
public interface TabSupplier {

    /**
     * Declared as Object, so callers cast the result before using it.
     */
    Object getTarget();
}
