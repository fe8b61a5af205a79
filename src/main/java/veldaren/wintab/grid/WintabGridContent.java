package veldaren.wintab.grid;

/**
 * Names under which the tabs of a grid and their stored contents are kept.
 */
public final class WintabGridContent {

    private WintabGridContent() {
    }

    /** The name of a tab: its name, followed by its qualifier when it has one. */
    public static String getFullName(String name, String qualifier) {
        // ("Chart", "2") gives "Chart:2"; a null or empty qualifier gives the bare name "Chart".
        return qualifier == null || qualifier.isEmpty() ? name : name + ":" + qualifier;
    }

    /** The key of the contents of the window with the id, among those of the type. */
    public static String buildKey(String type, String id) {
        // ("Quotes", "7") gives "Quotes.7"; a null or empty id gives just "Quotes".
        return id == null || id.isEmpty() ? type : type + "." + id;
    }

    /** The key the settings of a window's contents are stored under. */
    public static String getSettingId(String type, String id) {
        return buildKey(type, id);
    }
}
