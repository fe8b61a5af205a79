/*
 * Keeps the UI font name, size and large-menu flag, starting from locale-based defaults and
 * optionally taking the stored application settings. For languages LocaleUtil treats as special
 * the defaults are the Asian font at size 10, otherwise the default UI font at 13.
 * applyLocaleAdjustment moves the font to the Asian face once per object, tracked by a flag that
 * resetToDefaults clears.
 */
package belvalio;

import jclient.AppContext;

import jtoolbar.ToolbarContext;

import veldaren.UiFonts;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import obtator.i18n.LocaleUtil;

public class FontSettings implements DontObfuscate {

    private int m_fontSize;
    private String m_fontName;
    private boolean m_largeMenuText;
    /**
     * Set on the first adjustment under a special language; while set, later adjustments only
     * replace a Verdana name.
     */
    private boolean m_adjustedToAsianFonts;

    public FontSettings() {
        m_fontSize = LocaleUtil.isSpecialLanguage() ? 10 : 13;
        m_fontName = LocaleUtil.isSpecialLanguage() ? ToolbarContext.ASIAN_FONT_NAME : UiFonts.DEFAULT_FONT_NAME;
    }

    /** Back to the font a new settings object starts with. */
    public void resetToDefaults() {
        m_fontSize = LocaleUtil.isSpecialLanguage() ? 10 : 13;
        m_fontName = LocaleUtil.isSpecialLanguage() ? ToolbarContext.ASIAN_FONT_NAME : UiFonts.DEFAULT_FONT_NAME;
        m_largeMenuText = false;
        m_adjustedToAsianFonts = false;
    }

    public boolean isLargeMenuText() {
        return m_largeMenuText;
    }

    public int getFontSize() {
        return m_fontSize;
    }

    public String getFontName() {
        return m_fontName;
    }

    public void setLargeMenuText(boolean p_largeMenuText) {
        m_largeMenuText = p_largeMenuText;
    }

    public void setFontSize(int p_fontSize) {
        m_fontSize = p_fontSize;
    }

    public void setFontName(String p_fontName) {
        m_fontName = p_fontName;
    }

    private AppContext getClient() {
        return AppContext.instance();
    }

    public void applyLocaleAdjustment() {
        adjustForAsianLanguage();
    }

    public static FontSettings fromCurrentSettings() {
        FontSettings fontSettings = new FontSettings();
        fontSettings.loadFromSettings();
        return fontSettings;
    }

    /**
     * Without an app instance or its settings the fields keep their current values; the adjustment
     * flag is not touched here.
     */
    public void loadFromSettings() {
        if (AppContext.hasInstance() && getClient().getSettings() != null) {
            Settings settings = getClient().getSettings();
            m_fontSize = settings.getFontSize();
            m_fontName = settings.getFontName();
            m_largeMenuText = settings.getUiSettings().isLargeMenuText();
        }
    }

    private void adjustForAsianLanguage() {
        boolean changed = false;
        if (LocaleUtil.isSpecialLanguage()) {
            // The first pass forces both name and size, overriding a loaded font, and does not
            // log; later passes keep the size.
            if (!m_adjustedToAsianFonts) {
                m_adjustedToAsianFonts = true;
                m_fontName = ToolbarContext.ASIAN_FONT_NAME;
                m_fontSize = 10;
            } else if ("Verdana".equals(m_fontName)) {
                m_fontName = ToolbarContext.ASIAN_FONT_NAME;
                changed = true;
            }
        }

        if (changed) {
            StringBuilder msg = new StringBuilder();
            msg.append("Font is changed from verdana to dialog for Asian language TWS");
            StringUtils.log(msg.toString());
        }
    }
}
