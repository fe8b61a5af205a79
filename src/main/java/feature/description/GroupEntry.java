package feature.description;

import java.util.ArrayList;
import java.util.List;

import trader.common.tag.ActionTag;

/**
 * A group of lines laid out in one or more columns; flat groups are not indented.
 */
public class GroupEntry extends DescriptionItem {
    private final List<DescriptionItem> entries = new ArrayList<>();
    private final boolean flat;
    private final int columnCount;
    /**
     * Volatile, so ratios set on another thread are seen without taking the entries lock.
     */
    private volatile feature.company.ratios.RatiosSet ratios;

    public GroupEntry(ActionTag tag, boolean flat, int columnCount) {
        // A group has no value of its own; its lines hold the values.
        super(tag, null);
        this.flat = flat;
        this.columnCount = columnCount;
    }

    public DescriptionItem[] entries() {
        // Copied under the list's lock, so a reader never sees it mid-change; the array is a
        // snapshot.
        synchronized (entries) {
            return entries.toArray(new DescriptionItem[entries.size()]);
        }
    }

    public void add(DescriptionItem entry) {
        synchronized (entries) {
            entries.add(entry);
        }
    }

    public void clear() {
        synchronized (entries) {
            entries.clear();
        }
    }

    /** The ratios the group shows; null before any arrived. */
    public feature.company.ratios.RatiosSet getRatios() {
        return ratios;
    }

    public void setRatios(feature.company.ratios.RatiosSet ratios) {
        this.ratios = ratios;
    }

    public boolean isFlat() {
        return flat;
    }

    public int columnCount() {
        return columnCount;
    }
}
