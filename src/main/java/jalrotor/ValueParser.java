package jalrotor;

import ji18n.Language;

/**
 * Reads account values: their column data from the language table, and their numbers from text.
 */
public final class ValueParser {
    /** The bits of the parser's flags that keep an edited layout as it was loaded; none by default. */
    public static final int FLAG_MASK = 0x1;

    /**
     * Static, so one value holds for the whole program.
     */
    private static int flags;

    private ValueParser() {
    }

    /** The parser's flags. */
    public static int getFlags() {
        return flags;
    }

    public static void setFlags(int value) {
        flags = value;
    }

    /**
     * The name and description of the value with the given tag, or null when the language table
     * does not know the tag. The description is kept under the tag followed by "_Desc".
     */
    public static ColumnData parseColumnData(String key) {
        String name = Language.getString(key);
        // An unknown tag comes back as itself or as null; both mean the table has no entry.
        if (name == null || name.equals(key)) {
            return null;
        }
        String description = Language.getString(key + "_Desc");
        // A description that comes back as its own key counts as none and is shown empty.
        return new ColumnData(name, description.equals(key + "_Desc") ? "" : description);
    }

    public static ColumnData find(String key) {
        return parseColumnData(key);
    }

    /** Whether the account information window may be offered; nothing in the session limits it. */
    public static boolean isAccountInfoAllowed() {
        return true;
    }

    /** The number in the text, which may hold thousands separators. */
    public static double parseValue(String text) {
        // Only commas are dropped: "1,234.50" gives 1234.5. Empty or other text throws
        // NumberFormatException, and null throws NullPointerException.
        return Double.parseDouble(text.trim().replace(",", ""));
    }
}
