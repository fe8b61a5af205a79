package veldaren.plaf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obtator.veldaren.plaf.ColorScheme;
import obtator.veldaren.plaf.DefaultTheme;

/**
 * The colour schemes of the component families (such as "ToolBarButton"): a family without a
 * scheme of its own takes the current theme's.
 */
public final class ThemeManager {
    /**
     * A concurrent map: it is read and changed without locks, and it takes no null keys or values.
     */
    private static final Map<String, ColorScheme> schemes = new ConcurrentHashMap<String, ColorScheme>();

    private ThemeManager() {
    }

    public static ColorScheme getColorScheme(String family) {
        // A null family goes straight to the current theme.
        ColorScheme scheme = family == null ? null : schemes.get(family);
        return scheme != null ? scheme : DefaultTheme.getCurrent();
    }

    public static void setColorScheme(String family, ColorScheme scheme) {
        // A null scheme drops the family's own scheme, so the family follows the current theme
        // again.
        if (scheme == null) {
            schemes.remove(family);
        } else {
            schemes.put(family, scheme);
        }
    }
}
