package jclient;

/**
 * Returned by {@link MainWindow#getWindowSettings()}.
 */
public class WindowSettings {

    /**
     * More main windows are allowed until this is set otherwise.
     */
    private boolean newWindowAllowed = true;
    private final Appearance appearance = new Appearance();

    /** Whether the user may open more main windows. */
    public boolean allowsNewWindow() {
        return newWindowAllowed;
    }

    public void setNewWindowAllowed(boolean newWindowAllowed) {
        this.newWindowAllowed = newWindowAllowed;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    private final ToolbarSettings toolbarSettings = new ToolbarSettings();

    public ToolbarSettings getToolbarSettings() {
        return toolbarSettings;
    }

    /** Whether the window's toolbar buttons are drawn flat, without the gloss. */
    public boolean isFlatStyle() {
        // Flat style is the toolbar's gloss setting itself, not a separate flag.
        return toolbarSettings.isGlossDisabled();
    }

    /** How the window's toolbar is drawn. */
    public static class ToolbarSettings {
        /**
         * False by default, so the toolbar is drawn with its gloss.
         */
        private boolean glossDisabled;

        /** Whether the toolbar is drawn flat, without the gloss on its buttons. */
        public boolean isGlossDisabled() {
            return glossDisabled;
        }

        public void setGlossDisabled(boolean glossDisabled) {
            this.glossDisabled = glossDisabled;
        }
    }

    /** How the window is drawn: the default style, or a style of its own. */
    public static class Appearance {
        /**
         * True by default: the window uses the default style until set otherwise.
         */
        private boolean defaultStyle = true;

        public boolean isDefaultStyle() {
            return defaultStyle;
        }

        public void setDefaultStyle(boolean defaultStyle) {
            this.defaultStyle = defaultStyle;
        }
    }
}
