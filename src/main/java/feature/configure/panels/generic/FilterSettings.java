package feature.configure.panels.generic;

/**
 * The filter a user set on a list or tree.
 */
public class FilterSettings {
    private String text = "";

    public FilterSettings() { }

    /** The text the shown items must contain, ignoring case; empty shows every item. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes empty and spaces are trimmed, so "  " shows every item.
        this.text = text == null ? "" : text.trim();
    }

    /** True when the filter lets the name or description through. */
    public boolean accepts(String name, String description) {
        if (text.isEmpty()) {
            return true;
        }
        String wanted = text.toLowerCase();
        // A null name or description simply does not match.
        return (name != null && name.toLowerCase().contains(wanted))
                || (description != null && description.toLowerCase().contains(wanted));
    }
}
