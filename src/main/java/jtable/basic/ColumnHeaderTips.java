package jtable.basic;

/**
 * Whether column headers show their tooltips; set from the user's display settings.
 */
public final class ColumnHeaderTips {
    /**
     * Shared by all tables; false until the display settings set it.
     */
    public static boolean enabled;

    private ColumnHeaderTips() {
    }
}
