package pelbetec.selection;

/**
 * An action that works on the orders of the selected contracts: whether it applies to the selection the registry holds, and
 * whether it is offered in the registry's context at all.
 */
public interface ContractSelectionHandler {
    /**
     * isContextSupported decides whether the action is offered; isApplicable whether it fits this
     * selection.
     */
    boolean isApplicable(ChildRegistry registry);

    boolean isContextSupported(ChildRegistry registry);
}
