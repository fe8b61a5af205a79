package pelbetec.selection;

/**
 * An action that works on all the orders of the application or of a blotter: whether it applies to the selection the registry holds, and
 * whether it is offered in the registry's context at all.
 */
public interface AllOrdersSelectionHandler {
    /**
     * isContextSupported decides whether the action is offered; isApplicable whether it works on
     * this selection.
     */
    boolean isApplicable(ChildRegistry registry);

    boolean isContextSupported(ChildRegistry registry);
}
