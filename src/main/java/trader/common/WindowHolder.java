package trader.common;

/**
 * A window slot that a trader window is created into.
 */
public class WindowHolder extends CompletedOrdersKind {

    public WindowHolder(String name, int index) {
        super(name, index, true);
    }
}
