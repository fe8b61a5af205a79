package trader.action;

/**
 * An action shown as a button; the same as ConfigureAction.
 */
public class ButtonAction extends ConfigureAction {
}
