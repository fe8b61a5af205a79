package trader.common.data;

/**
 * What a restored trader window is set up with once the book or combo opener has opened it.
 */
public interface TraderDecorator {
}
