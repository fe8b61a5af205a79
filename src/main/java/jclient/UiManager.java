package jclient;

/**
 * Returned by {@link AppContext#getUiManager()}.
 */
public class UiManager {

    private final ToolbarSelectors toolbarRegistry = new ToolbarSelectors();

    /** The toolbars of the windows with the action registries they follow. */
    public ToolbarSelectors getToolbarRegistry() {
        return toolbarRegistry;
    }

    /** The toolbar part of the UI manager. */
    public UiManager getToolbars() {
        // Returns this same object, so both paths lead to the same registries.
        return this;
    }

    /** The toolbars with the action registries they follow; same as getToolbarRegistry. */
    public ToolbarSelectors getSelectorRegistry() {
        // Delegates, so both names always give the same registry instance.
        return getToolbarRegistry();
    }

    private final PopupBindings popups = new PopupBindings();

    /** Binds drop-down menus to the action registries they show. */
    public PopupBindings getPopups() {
        return popups;
    }
}
