package trader.action;

/**
 * A window that trading actions can be started in, such as the book and click-trading windows.
 */
public interface ActionContext {
}
