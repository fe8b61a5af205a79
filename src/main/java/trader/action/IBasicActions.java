package trader.action;

/**
 * The target of a window's basic actions: the object that owns the window's content and acts for
 * it.
 */
public interface IBasicActions {
}
