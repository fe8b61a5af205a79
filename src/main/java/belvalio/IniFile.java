/*
 * Reads the start-up settings file at the default path, offering static one-shot lookups that
 * reload the file on each call and fall back to the caller's default when reading fails, plus a
 * reader for the menu font spec. The key constants name entries that can be looked up in this
 * file.
 */
package belvalio;

import java.awt.Font;

import jutils.StringUtils;

import obtator.belvalio.Settings2;

public class IniFile extends Settings2 {

    public static final String SCANNER_XML_TWEAK = "scanner_xml_tweak";
    public static final String QA_CON_ADJ_TIMEOUT = "con_adj_timeout";
    public static final String QA_SIMULATE_CON_ADJ_ERROR = "con_adj_error";
    public static final String QA_SUPPRESS_AUTOCLICK = "qa_suppress_autoclick";
    public static final String QA_SUPPRESS_MD = "qa_suppress_md";
    
    public static final String REGULAR_GC = "RegularGC";
    private static final int DEFAULT_JAVA_DECODED_FONT_SIZE = 12;

    /** The start-up settings file, read now (empty when it does not exist). */
    public static IniFile getInstance() {
        IniFile iniFile = new IniFile();
        iniFile.load(getDefaultPath());
        return iniFile;
    }

    /** Stores the title bar choice of the UI settings in the file. */
    public static void store(IniFile iniFile, boolean useOSTitlePane) {
        setSystemDecorations(iniFile, useOSTitlePane);
    }

    public static boolean readBoolean(String section, String key, boolean defvalue) {
        try {
            // Each call loads the file anew, so a change to it is seen on the next read; any
            // exception is logged and defvalue is returned.
            IniFile iniFile = new IniFile();
            iniFile.load(getDefaultPath());
            return iniFile.getBoolean(section, key, defvalue);
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        return defvalue;
    }

    public static int readInt(String section, String key, int defvalue) {
        try {
            IniFile iniFile = new IniFile();
            iniFile.load(getDefaultPath());
            return iniFile.getInt(section, key, defvalue);
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        return defvalue;
    }

    public static boolean isUserBookIgnored() {
        boolean ignoreBook = false;
        try {
            IniFile iniFile = new IniFile();
            // Returns true only if the file loads and the UI section sets ignoreUserBook to true;
            // a failed load counts as false.
            if (iniFile.load(getDefaultPath())) {
                boolean ignore = iniFile.getBoolean("UI", "ignoreUserBook", false);
                if (ignore) {
                    ignoreBook = true;
                }
            }
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        return ignoreBook;
    }

    public static Font loadMenuFont(String key, String mnemonic,
            int devaultFontSize) {
        Font menuFont = null;
        try {
            String menuFontSpec = null;
            menuFontSpec = readString("Logon", "menuFont", null);
            if (StringUtils.isNotEmpty(menuFontSpec)) {
                // Font.decode uses size 12 when the spec gives none, so a decoded size of 12 is
                // read as unspecified and replaced by the given size; an explicit size of 12 is
                // replaced too.
                menuFont = Font.decode(menuFontSpec);
                if (menuFont != null && menuFont.getSize() == DEFAULT_JAVA_DECODED_FONT_SIZE) {
                    menuFont = menuFont.deriveFont((float) devaultFontSize);
                }
            }
        } catch (Exception e) {
            StringUtils.logError("Unable to create specified font", e);
            // A bad spec or read error yields null, as does an empty or absent entry, leaving the
            // caller to pick its own font.
            menuFont = null;
        }
        return menuFont;
    }
}
