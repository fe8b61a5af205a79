/*
 * Exposes a Layout's colors and display flags through the LayoutSettings interface. Each getter
 * and setter forwards to the matching static accessor on Layout, passing the wrapped layout. The
 * adapter keeps no state of its own beyond that reference. Every read therefore reflects the
 * layout's current value, every write changes the layout directly, and several adapters over one
 * layout see each other's changes.
 */
package jcolumn;

import feature.roe.SpeedPanelAttributeCollection;
import feature.roe.SpeedSettings;

import java.awt.Color;

import jtable.layout.LayoutSettings;

class LayoutColorAdapter implements LayoutSettings {
	/**
	 * The layout that all calls forward to, set once at construction.
	 */
	final Layout layout;

	/**
	 * Reached only through the package constructor at the end of the class.
	 */
	private LayoutColorAdapter(Layout layout) {
		this.layout = layout;
	}

	/**
	 * Each color getter returns whatever Layout holds for this layout; no default is substituted
	 * here.
	 */
	public Color getBackgroundColor() {
		return Layout.getBackgroundColor(layout);
	}

	public Color getBorderColor() {
		return Layout.getBorderColor(layout);
	}

	public Color getGridColor() {
		return Layout.getGridColor(layout);
	}

	public Color getHeaderColor() {
		return Layout.getHeaderColor(layout);
	}

	public Color getRowColor() {
		return Layout.getRowColor(layout);
	}

	public Color getTextColor() {
		return Layout.getTextColor(layout);
	}

	public Color getSelectedColor() {
		return Layout.getSelectedColor(layout);
	}

	public Color getHoverColor() {
		return Layout.getHoverColor(layout);
	}

	public Color getFocusColor() {
		return Layout.getFocusColor(layout);
	}

	public Color getDisabledColor() {
		return Layout.getDisabledColor(layout);
	}

	public Color getAlternateColor() {
		return Layout.getAlternateColor(layout);
	}

	public Color getShadowColor() {
		return Layout.getShadowColor(layout);
	}

	public Color getLinkColor() {
		return Layout.getLinkColor(layout);
	}

	public Color getAccentColor() {
		return Layout.getAccentColor(layout);
	}

	public Color getWarningColor() {
		return Layout.getWarningColor(layout);
	}

	public Color getErrorColor() {
		return Layout.getErrorColor(layout);
	}

	public Color getSuccessColor() {
		return Layout.getSuccessColor(layout);
	}

	public Color getPositiveColor() {
		return Layout.getPositiveColor(layout);
	}

	public Color getNegativeColor() {
		return Layout.getNegativeColor(layout);
	}

	public Color getNeutralColor() {
		return Layout.getNeutralColor(layout);
	}

	public Color getMarkerColor() {
		return Layout.getMarkerColor(layout);
	}

	public Color getLineColor() {
		return Layout.getLineColor(layout);
	}

	public Color getTickColor() {
		return Layout.getTickColor(layout);
	}

	public Color getPanelColor() {
		return Layout.getPanelColor(layout);
	}

	public Color getTitleColor() {
		return Layout.getTitleColor(layout);
	}

	/**
	 * Returned as stored; no range is enforced at this level.
	 */
	public int getAlphaLevel() {
		return Layout.getAlphaLevel(layout);
	}

	/**
	 * The layout stores the inverse flag, so labels are shown exactly when labels-hidden is false.
	 */
	public boolean isShowLabels() {
		return !Layout.isLabelsHidden(layout);
	}

	public boolean isShowMarkers() {
		return Layout.isShowMarkers(layout);
	}

	/**
	 * Speed settings are optional on a layout, and a null result means the layout has none.
	 */
	public boolean hasSpeedSettings() {
		return Layout.getSpeedSettings(layout) != null;
	}

	public SpeedSettings getSpeedSettings() {
		return Layout.getSpeedSettings(layout);
	}

	/**
	 * With no speed settings this returns false instead of calling isEnabled.
	 */
	public boolean isSpeedEnabled() {
		return hasSpeedSettings() ? Layout.getSpeedSettings(layout).isEnabled() : false;
	}

	/**
	 * This is not simply the negation of isSpeedEnabled. With no speed settings both methods
	 * return false, so a caller can tell "off" apart from "absent".
	 */
	public boolean isSpeedDisabled() {
		return hasSpeedSettings() ? !Layout.getSpeedSettings(layout).isEnabled() : false;
	}

	public boolean isCompact() {
		return Layout.isCompact(layout);
	}

	public boolean isPinned() {
		return Layout.isPinned(layout);
	}

	public boolean isLocked() {
		return Layout.isLocked(layout);
	}

	/**
	 * Passed through exactly as Layout returns it.
	 */
	public SpeedPanelAttributeCollection getAttributeCollection() {
		return Layout.getAttributeCollection(layout);
	}

	/**
	 * The color setters write straight into the layout, with no validation or null check at this
	 * level.
	 */
	public void setBackgroundColor(Color color) {
		Layout.setBackgroundColor(layout, color);
	}

	public void setBorderColor(Color color) {
		Layout.setBorderColor(layout, color);
	}

	public void setGridColor(Color color) {
		Layout.setGridColor(layout, color);
	}

	public void setHeaderColor(Color color) {
		Layout.setHeaderColor(layout, color);
	}

	public void setRowColor(Color color) {
		Layout.setRowColor(layout, color);
	}

	public void setTextColor(Color color) {
		Layout.setTextColor(layout, color);
	}

	public void setSelectedColor(Color color) {
		Layout.setSelectedColor(layout, color);
	}

	public void setHoverColor(Color color) {
		Layout.setHoverColor(layout, color);
	}

	public void setFocusColor(Color color) {
		Layout.setFocusColor(layout, color);
	}

	public void setDisabledColor(Color color) {
		Layout.setDisabledColor(layout, color);
	}

	public void setAlternateColor(Color color) {
		Layout.setAlternateColor(layout, color);
	}

	public void setShadowColor(Color color) {
		Layout.setShadowColor(layout, color);
	}

	public void setLinkColor(Color color) {
		Layout.setLinkColor(layout, color);
	}

	public void setAccentColor(Color color) {
		Layout.setAccentColor(layout, color);
	}

	public void setWarningColor(Color color) {
		Layout.setWarningColor(layout, color);
	}

	public void setErrorColor(Color color) {
		Layout.setErrorColor(layout, color);
	}

	public void setSuccessColor(Color color) {
		Layout.setSuccessColor(layout, color);
	}

	public void setPositiveColor(Color color) {
		Layout.setPositiveColor(layout, color);
	}

	public void setNegativeColor(Color color) {
		Layout.setNegativeColor(layout, color);
	}

	public void setNeutralColor(Color color) {
		Layout.setNeutralColor(layout, color);
	}

	public void setMarkerColor(Color color) {
		Layout.setMarkerColor(layout, color);
	}

	public void setLineColor(Color color) {
		Layout.setLineColor(layout, color);
	}

	public void setTickColor(Color color) {
		Layout.setTickColor(layout, color);
	}

	public void setPanelColor(Color color) {
		Layout.setPanelColor(layout, color);
	}

	public void setTitleColor(Color color) {
		Layout.setTitleColor(layout, color);
	}

	/**
	 * The flag is inverted before it is stored, mirroring isShowLabels: setShowLabels(false)
	 * stores labels-hidden as true.
	 */
	public void setShowLabels(boolean visible) {
		Layout.setLabelsHidden(layout, !visible);
	}

	public void setShowMarkers(boolean showMarkers) {
		Layout.setShowMarkers(layout, showMarkers);
	}

	/**
	 * Calls Layout.setSpeedEnabled rather than going through getSpeedSettings, so the outcome when
	 * the layout has no speed settings is decided by Layout.
	 */
	public void setSpeedEnabled(boolean enabled) {
		Layout.setSpeedEnabled(layout, enabled);
	}

	public void setCompact(boolean compact) {
		Layout.setCompact(layout, compact);
	}

	public void setPinned(boolean pinned) {
		Layout.setPinned(layout, pinned);
	}

	/**
	 * Package entry point; it delegates to the private constructor with the layout.
	 */
	LayoutColorAdapter(Layout layout, LayoutAccess access) {
		this(layout);
	}
}
