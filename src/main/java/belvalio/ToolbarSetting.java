/*
 * Stores the toolbar's appearance (visibility, icons and text, font and icon size) together with
 * its item list and a version stamp. upgradeFonts performs a one-time font switch for special
 * languages, and reset restores appearance defaults. onLoad and onSave are empty hooks.
 */
package belvalio;

import jclient.AppContext;

import jtoolbar.ToolbarContext;
import jtoolbar.Toolbar;

import veldaren.FontDefaults;

import jutils.StringUtils;

import obtator.i18n.LocaleUtil;

public class ToolbarSetting {
	public static final int CURRENT_VERSION = 13;
	public static final int LARGE_ICON_SIZE = 30;
	public static final int NORMAL_ICON_SIZE = 20;

	/**
	 * New and reset settings carry CURRENT_VERSION.
	 */
	private int m_version = CURRENT_VERSION;
	private boolean m_show = true;
	private boolean m_showIcons = true;

	private boolean m_showText = true;
	private String m_fontName = FontDefaults.DEFAULT_FONT_NAME;
	private int m_fontSize = 10;
	private int m_iconSize = NORMAL_ICON_SIZE;
	private ListOfToolbarItem m_items = new ListOfToolbarItem();
	
	
	private boolean m_detached;

	/** Whether new toolbars keep a setting of their own instead of sharing the main toolbar's. */
	public boolean isDetached() {
		return m_detached;
	}

	public void setDetached(boolean detached) {
		m_detached = detached;
	}

	public int getVersion() {
		return m_version;
	}

	public boolean isShowIcons() {
		return m_showIcons;
	}

	/** Whether the user has hidden the toolbars. */
	public boolean isToolbarHidden() {
		return !isShow();
	}

	public boolean isShow() {
		return m_show;
	}

	public boolean isShowText() {
		return m_showText;
	}

	public String getFontName() {
		return m_fontName;
	}

	public int getFontSize() {
		return m_fontSize;
	}

	public int getIconSize() {
		return m_iconSize;
	}

	/**
	 * getItems and getToolbar return the same list, typed as Toolbar.
	 */
	public Toolbar getItems() {
		return m_items;
	}

	public Toolbar getToolbar() {
		return m_items;
	}

	public void setItems(ListOfToolbarItem items) {
		m_items = items;
	}

	public void setVersion(int version) {
		m_version = version;
	}

	public void setShow(boolean show) {
		m_show = show;
	}

	/** Same as setShow: whether the toolbar is shown. */
	public void setVisible(boolean visible) {
		setShow(visible);
	}

	public void setShowIcons(boolean showIcons) {
		m_showIcons = showIcons;
	}

	public void setShowText(boolean text) {
		m_showText = text;
	}

	public void setFontName(String fontName) {
		m_fontName = fontName;
	}

	public void setFontSize(int fontSize) {
		m_fontSize = fontSize;
	}

	/**
	 * Any value is accepted here, while setLargeIcons yields only 30 or 20.
	 */
	public void setIconSize(int iconSize) {
		m_iconSize = iconSize;
	}

	public void setLargeIcons(boolean isLarge) {
		m_iconSize = isLarge ? LARGE_ICON_SIZE : NORMAL_ICON_SIZE;
	}

	protected static AppContext getClient() {
		return AppContext.getInstance();
	}

	/**
	 * Changes nothing unless the locale is a special language, the upgrade history has no toolbar
	 * font update yet and the font is exactly "Verdana". In that case it switches to
	 * ToolbarContext.FONT_NAME at size 10 and marks the history, so later calls return early. With
	 * any other font the flag stays unset, and the check repeats on later calls.
	 */
	public void upgradeFonts(AppContext client) {
		UpgradeHistory history = client.getSettings().getUpgradeHistory();

		if (!LocaleUtil.isSpecialLanguage()) {
			return;
		}

		if (history.getToolbarLanguageFontUpdated()) {
			return;
		}

		if (StringUtils.areEqual("Verdana", m_fontName)) {
			history.setToolbarLanguageFontUpdated(true);
			m_fontName = ToolbarContext.FONT_NAME;
			m_fontSize = 10;
		}
	}

	/** Puts the toolbar's look back to its defaults; the items stay. */
	public void reset() {
		// m_detached is also left as it is.
		m_version = CURRENT_VERSION;
		m_show = true;
		m_showIcons = true;
		m_showText = true;
		m_fontName = FontDefaults.DEFAULT_FONT_NAME;
		m_fontSize = 10;
		m_iconSize = NORMAL_ICON_SIZE;
	}

	public void onLoad() {
	}

	public void onSave() {
	}
}
