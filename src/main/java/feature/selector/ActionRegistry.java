package feature.selector;

/**
 * The states of the actions a feature event changed, handed to the menus and toolbars that
 * show those actions.
 */
public class ActionRegistry {
    public ActionRegistry() { }
}
