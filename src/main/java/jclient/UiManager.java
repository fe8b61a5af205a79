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

    private final PopupBindings popups = new PopupBindings();

    /** Binds drop-down menus to the action registries they show. */
    public PopupBindings getPopups() {
        return popups;
    }
}
