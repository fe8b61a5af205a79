package feature.integratedticket.orderentry;

/**
 * Follows the user's changes to an order component's control. A change while the component's
 * features do not allow entry opens the feature selection popup.
 */
class ComponentHandler {
    private final OrderComponent owner;
    private boolean changed;

    /** The access argument is not used. */
    ComponentHandler(OrderComponent owner, Object access) {
        this.owner = owner;
    }

    void valueChanged() {
        changed = true;
        if (!owner.isEntryValid()) {
            OrderComponent.popup(owner);
        }
    }

    boolean hasChanges() {
        return changed;
    }

    /** Forgets the changes made so far. */
    void clear() {
        changed = false;
    }

    /** Makes the current value the one to go back to, with no changes. */
    void apply() {
        owner.saveValue();
        changed = false;
    }
}
