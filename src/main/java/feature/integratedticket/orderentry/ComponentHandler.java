package feature.integratedticket.orderentry;

import javax.swing.SwingUtilities;

/**
 * Follows the user's changes to an order component's control. A change while the component's
 * features do not allow entry opens the feature selection popup.
 */
class ComponentHandler {
    private final OrderComponent owner;
    private boolean changed;
    /**
     * Set while a popup is queued, so a burst of changes queues only one popup.
     */
    private boolean popupPending;

    /** The access argument is not used. */
    ComponentHandler(OrderComponent owner, Object access) {
        this.owner = owner;
    }

    /**
     * The popup opens once the control's own change notification is over, so a value put back on
     * cancel does not change the control while it notifies.
     */
    void valueChanged() {
        // Recorded even when entry is not allowed, so the change counts until it is cleared.
        changed = true;
        if (!owner.isEntryValid() && !popupPending) {
            popupPending = true;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Cleared before the popup opens, so a change made after it can queue another.
                    popupPending = false;
                    OrderComponent.popup(owner);
                }
            });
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
        // The value is saved before the flag is cleared, so the saved value and "no changes"
        // agree.
        owner.saveValue();
        changed = false;
    }
}
