package feature.search.local;

import javax.swing.Icon;

import feature.search.SearchLocator;

/**
 * One search result: its kind, the name it is found by, the text shown, an optional icon and the
 * locator that brings the user to it.
 */
public class SearchRecord {
    private final RecordKind kind;
    private final String name;
    private final String displayName;
    private final Icon icon;
    private final SearchLocator locator;

    public SearchRecord(RecordKind kind, String name, String displayName, SearchLocator locator) {
        // A record built this way has no icon.
        this(kind, name, displayName, null, locator);
    }

    public SearchRecord(RecordKind kind, String name, String displayName, Icon icon, SearchLocator locator) {
        this.kind = kind;
        this.name = name;
        // A null display name falls back to the name, so toString and the shown text have a value
        // whenever the name does.
        this.displayName = displayName != null ? displayName : name;
        this.icon = icon;
        this.locator = locator;
    }

    public RecordKind getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Icon getIcon() {
        return icon;
    }

    public SearchLocator getLocator() {
        return locator;
    }

    @Override
    public String toString() {
        // For example, a CONSTANT record shown as "Price" prints "CONSTANT:Price".
        return kind + ":" + displayName;
    }
}
