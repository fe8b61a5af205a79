package trader.action;

/**
 * An action of the trader packages; its menu item shows it only while it is a visible action.
 */
public interface TraderAction extends obtator.trader.action.TraderAction {
}
