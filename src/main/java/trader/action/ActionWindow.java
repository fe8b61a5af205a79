package trader.action;

/**
 * A top-level window that carries its own set of trading actions.
 */
public interface ActionWindow {
}
