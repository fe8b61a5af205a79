package trader.action;

/**
 * Marks a window or panel that carries out the trading actions started in it.
 */
public interface ActionHandler {
}
