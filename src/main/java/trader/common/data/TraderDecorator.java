package trader.common.data;

/**
 * What a restored trader window is set up with once the book or combo opener has opened it.
 */
public interface TraderDecorator {

    /** Sets the opened window up; a decorator with nothing to set does nothing. */
    default void decorate(lannovio.BookWindow window) {
    }
}
