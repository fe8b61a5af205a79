package veldaren.plaf;

/**
 * A component or UI delegate that takes its colours from the theme named by its key.
 */
public interface ThemeKeyed {

    String getThemeKey();

    void setThemeKey(String key);

    /** The prefix of the look-and-feel keys of this theme. */
    default String getDefaultsPrefix() {
        // By default the key itself is the prefix; override where they differ.
        return getThemeKey();
    }
}
