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
}
