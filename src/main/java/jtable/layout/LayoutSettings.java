package jtable.layout;

import feature.roe.SpeedPanelAttributeCollection;
import feature.roe.SpeedSettings;

import java.awt.Color;

/**
 * The display settings of a column layout: its colours, its flags and its speed settings.
 */
public interface LayoutSettings {
    Color getBackgroundColor();
    Color getBorderColor();
    Color getGridColor();
    Color getHeaderColor();
    Color getRowColor();
    Color getTextColor();
    Color getSelectedColor();
    Color getHoverColor();
    Color getFocusColor();
    Color getDisabledColor();
    Color getAlternateColor();
    Color getShadowColor();
    Color getLinkColor();
    Color getAccentColor();
    Color getWarningColor();
    Color getErrorColor();
    Color getSuccessColor();
    Color getPositiveColor();
    Color getNegativeColor();
    Color getNeutralColor();
    Color getMarkerColor();
    Color getLineColor();
    Color getTickColor();
    Color getPanelColor();
    Color getTitleColor();
    /**
     * A plain int. Its range is not fixed by this interface.
     */
    int getAlphaLevel();
    boolean isShowLabels();
    boolean isShowMarkers();
    /**
     * Tells whether getSpeedSettings has settings to give.
     */
    boolean hasSpeedSettings();
    SpeedSettings getSpeedSettings();
    boolean isSpeedEnabled();
    /**
     * Read-only: only setSpeedEnabled sets the speed flag.
     */
    boolean isSpeedDisabled();
    boolean isCompact();
    boolean isPinned();
    /**
     * There is no setter for the locked flag, the alpha level or the attribute collection.
     */
    boolean isLocked();
    SpeedPanelAttributeCollection getAttributeCollection();
    /**
     * The colour setters pair with the getters above, in the same order.
     */
    void setBackgroundColor(Color color);
    void setBorderColor(Color color);
    void setGridColor(Color color);
    void setHeaderColor(Color color);
    void setRowColor(Color color);
    void setTextColor(Color color);
    void setSelectedColor(Color color);
    void setHoverColor(Color color);
    void setFocusColor(Color color);
    void setDisabledColor(Color color);
    void setAlternateColor(Color color);
    void setShadowColor(Color color);
    void setLinkColor(Color color);
    void setAccentColor(Color color);
    void setWarningColor(Color color);
    void setErrorColor(Color color);
    void setSuccessColor(Color color);
    void setPositiveColor(Color color);
    void setNegativeColor(Color color);
    void setNeutralColor(Color color);
    void setMarkerColor(Color color);
    void setLineColor(Color color);
    void setTickColor(Color color);
    void setPanelColor(Color color);
    void setTitleColor(Color color);
    /**
     * The parameter names vary, but each flag setter pairs with the is-getter of the same name.
     */
    void setShowLabels(boolean visible);
    void setShowMarkers(boolean showMarkers);
    void setSpeedEnabled(boolean enabled);
    void setCompact(boolean compact);
    void setPinned(boolean pinned);
}
