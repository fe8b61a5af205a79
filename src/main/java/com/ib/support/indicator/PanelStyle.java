package com.ib.support.indicator;

/**
 * The primary and secondary style options of the indicator dialog that a settings panel turns on
 * or off.
 */
public interface PanelStyle {

    /**
     * Turns the primary style option of the dialog on or off.
     */
    void setPrimaryEnabled(boolean enabled);

    void setSecondaryEnabled(boolean enabled);
}
