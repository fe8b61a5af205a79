package jcolumn;

import jclient.AppContext;

import jfix.VolType;

/**
 * What the configuration and the columns read of a layout's settings: whether it may be edited
 * and coloured, and how volatilities are shown in it.
 */
public class LayoutSettings {
    private final Layout layout;

    public LayoutSettings(Layout layout) {
        this.layout = layout;
    }

    /**
     * Editable exactly when the layout is not read-only.
     */
    public boolean isEditable() {
        return !layout.isReadOnly();
    }

    /** Colours apply unless the layout draws with the plain renderer. */
    public boolean supportsColors() {
        return !layout.isDefaultRendering();
    }

    /** How volatilities are shown: as the session's volatility settings say. */
    public VolType getVolatilityModel() {
        // Read from the session's settings on every call, so it follows changes there, not the
        // layout.
        return AppContext.getSettings().getVolatilitySettings().getVolType();
    }
}
