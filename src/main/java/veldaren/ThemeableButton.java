package veldaren;

/**
 * A button whose colours come from a theme key prefix (for example "Classic"); the UI delegate
 * reads its UIManager colours under that prefix.
 */
public interface ThemeableButton {

    /**
     * The prefix that the UI delegate reads the colours under.
     */
    String getThemeKey();

    void setThemeKey(String themeKey);
}
