package feature.blotter;

import trader.action.ConfigureAction;

/**
 * The blotter's actions as windows outside the blotter package make them.
 */
public final class BlotterActions {

    private BlotterActions() {
    }

    /** The action that opens the settings page of the section's key; its label may be null. */
    public static ConfigureAction createAction(String sectionKey, String label) {
        // ActionFactory is package-private; this is how code outside the package reaches it.
        return ActionFactory.create(sectionKey, label);
    }
}
