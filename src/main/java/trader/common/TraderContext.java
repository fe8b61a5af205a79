package trader.common;

/**
 * The context a trading window is opened in.
 */
public interface TraderContext {
}
