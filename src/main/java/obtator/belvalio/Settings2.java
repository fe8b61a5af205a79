package obtator.belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import obtator.jutils.IniFile2;
import obtator.jutils.Log;

/**
 * The start-up settings file (jts.ini in the working directory): [section] headers followed by
 * key=value lines. Section and key names are matched without regard to case.
 */
public class Settings2 {
    public static int mode;
    public static boolean stop;

    /** The settings file read when no other is named. */
    public static final String DEFAULT_FILE = "jts.ini";

    private static final String LOGON = "Logon";
    private static final String OS_TITLE_BAR = "os_titlebar";

    /**
     * Keys are lowercased section names, so "[Logon]" and "[logon]" merge into one section.
     * Insertion order is kept, so save writes sections in the order they were first seen.
     */
    private final Map<String, IniFile2> sections = new LinkedHashMap<>();

    public Settings2() {
    }

    // ---------------------------------------------------------------- the default file

    public static String getDefaultPath() {
        // Relative to the working directory, so a different start directory reads a different
        // file.
        return new File(System.getProperty("user.dir"), DEFAULT_FILE).getPath();
    }

    public static String defaultPath() {
        return getDefaultPath();
    }

    public static String getConfigPath() {
        return getDefaultPath();
    }

    public static String getDefaultLocation() {
        return getDefaultPath();
    }

    /** The default file, read now (empty when it does not exist). */
    public static Settings2 getDefault() {
        // Rereads the disk on each call, so every static helper below sees the file as it is now.
        // A missing file gives empty settings.
        Settings2 settings = new Settings2();
        settings.load(getDefaultPath());
        return settings;
    }

    public static Settings2 getInstance() {
        return getDefault();
    }

    public static Settings2 current() {
        return getDefault();
    }

    public static String readString(String section, String key, String defaultValue) {
        return getDefault().getString(section, key, defaultValue);
    }

    /** Stores one value in the default file. */
    public static void record(String section, String key, String value) {
        // Reads the whole file, changes one value and writes everything back. Comment and blank
        // lines are dropped on read, so they are not written back.
        Settings2 settings = getDefault();
        settings.setString(section, key, value);
        save(settings, getDefaultPath());
    }

    /** The key under which a setting is stored. */
    public static String resolveKey(String name) {
        return name;
    }

    public static String getLookAndFeel(Settings2 settings) {
        // With no LookAndFeel entry this returns null.
        return settings.getString(LOGON, "LookAndFeel", null);
    }

    public static boolean isUseOSTitlePane(Settings2 settings) {
        return settings.getBoolean(LOGON, resolveKey(OS_TITLE_BAR), false);
    }

    /** Stores the title bar choice in the default file. */
    public static void setSystemDecorations(Settings2 settings, boolean osTitleBar) {
        settings.setBoolean(LOGON, resolveKey(OS_TITLE_BAR), osTitleBar);
        // Writes to the default file even when the settings came from another path.
        save(settings, getDefaultPath());
    }

    public static boolean isOnTopDisabled(Settings2 settings) {
        return settings.getBoolean("UI", "disableOnTop", false);
    }

    public static boolean isBladeEnabled() {
        return readBoolean("UI", "blade", false);
    }

    private static boolean readBoolean(String section, String key, boolean defaultValue) {
        return getDefault().getBoolean(section, key, defaultValue);
    }

    // ---------------------------------------------------------------- reading and writing

    /** Reads the file; false when it cannot be read. */
    public boolean load(String path) {
        // Cleared first, so a failed or missing read leaves the settings empty rather than stale.
        sections.clear();
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        // No charset is given, so the platform default charset is used.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            IniFile2 section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith(";") || trimmed.startsWith("#")) {
                    continue;
                }
                if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                    // A header sets the section for the lines after it. Lines before the first
                    // header are ignored.
                    section = section(trimmed.substring(1, trimmed.length() - 1).trim());
                } else if (section != null) {
                    int eq = trimmed.indexOf('=');
                    // Splits at the first '=': "a=b=c" gives key "a" and value "b=c". A line with
                    // no '=' or an empty key is skipped.
                    if (eq > 0) {
                        section.putValue(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.logError("Couldn't read " + path, e);
            return false;
        }
    }

    public boolean read(String path) {
        return load(path);
    }

    /** Writes the settings to the file; false when it cannot be written. */
    public static boolean save(Settings2 settings, String path) {
        // Opening the stream truncates the file, so only what the sections write remains.
        try (FileOutputStream out = new FileOutputStream(path)) {
            for (IniFile2 section : settings.sections.values()) {
                section.writeSection(out);
            }
            return true;
        } catch (IOException e) {
            Log.logError("Couldn't write " + path, e);
            return false;
        }
    }

    private IniFile2 section(String name) {
        // The spelling of the first lookup is kept as the written section name.
        return sections.computeIfAbsent(name.toLowerCase(), k -> new IniFile2(name));
    }

    public String getString(String section, String key, String defaultValue) {
        // Only the section name is lowercased here; matching of keys is left to IniFile2.
        IniFile2 s = sections.get(section.toLowerCase());
        String value = s == null ? null : s.getValue(key);
        return value == null ? defaultValue : value;
    }

    /** The value, or null when it is not set. */
    public String getString(String section, String key) {
        return getString(section, key, null);
    }

    public int getInt(String section, String key, int defaultValue) {
        String value = getString(section, key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            // " 42 " reads as 42; any text that is not a number gives the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** true/yes/1 count as true. */
    public boolean getBoolean(String section, String key, boolean defaultValue) {
        String value = getString(section, key, null);
        if (value == null) {
            return defaultValue;
        }
        String v = value.trim().toLowerCase();
        // Any other text, such as "on", is false rather than the default.
        return v.equals("true") || v.equals("yes") || v.equals("1");
    }

    public void setString(String section, String key, String value) {
        section(section).putValue(key, value);
    }

    public void setBoolean(String section, String key, boolean value) {
        setString(section, key, String.valueOf(value));
    }

    public void setInt(String section, String key, int value) {
        setString(section, key, String.valueOf(value));
    }

    /** Stores the value; a value equal to the default is removed instead. */
    public void setValue(String section, String key, String value, String defaultValue) {
        // The file only keeps values that differ from their default. A null value also removes the
        // entry.
        if (value == null || value.equals(defaultValue)) {
            section(section).removeEntry(key);
        } else {
            setString(section, key, value);
        }
    }

    public void setValue(String section, String key, int value, int defaultValue) {
        // Compared as text, so value 5 with default 5 removes the entry.
        setValue(section, key, String.valueOf(value), String.valueOf(defaultValue));
    }

    public void setValue(String section, String key, boolean value, boolean defaultValue) {
        setValue(section, key, String.valueOf(value), String.valueOf(defaultValue));
    }

    /** The named section, created empty when missing. */
    public IniFile2 getSection(String name) {
        // Creates the section when missing, and save will then write it.
        return section(name);
    }
}
