package feature.search.local;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import trader.common.Icon2;

/**
 * The kind of a search result (a constant, an order attribute, a toolbar item...). Results are
 * grouped and ordered by the kind's weight, and a stored row keeps only the weight.
 */
public class RecordKind {
    /**
     * Every kind that is constructed lands here, including the EntryType constants. Access is
     * synchronized because kinds may be created and looked up on different threads.
     */
    private static final List<RecordKind> KINDS = new ArrayList<RecordKind>();

    /**
     * Stored rows keep only the weight, so changing a weight makes old rows resolve to another
     * kind, or to null.
     */
    public static final RecordKind CONSTANT = new RecordKind("CONSTANT", 10);
    public static final RecordKind TOOLBAR_ITEM = new RecordKind("TOOLBAR_ITEM", 20);
    public static final RecordKind ATTRIBUTE = new RecordKind("ATTRIBUTE", 30);
    public static final RecordKind POPUP_ITEM = new RecordKind("POPUP_ITEM", 35);

    private final String name;
    private final int weight;

    protected RecordKind(String name, int weight) {
        this.name = name;
        this.weight = weight;
        synchronized (KINDS) {
            KINDS.add(this);
        }
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    /** The first kind of the weight, the kinds of entries included; null when none has it. */
    public static RecordKind fromWeight(int weight) {
        // Forces EntryType's constants to register first. Without this, a weight such as 60 would
        // return null if EntryType had not been touched yet.
        EntryType.load();
        synchronized (KINDS) {
            // The list is in construction order, so when two kinds share a weight, the earlier one
            // wins.
            for (RecordKind kind : KINDS) {
                if (kind.weight == weight) {
                    return kind;
                }
            }
        }
        return null;
    }

    /** The icon shown for a result; null for none. */
    public static Icon iconOf(Icon2 icon) {
        return icon == null ? null : icon.getIcon();
    }

    @Override
    public String toString() {
        return name;
    }
}
