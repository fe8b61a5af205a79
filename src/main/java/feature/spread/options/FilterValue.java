package feature.spread.options;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a stored filter: the id of the column it filters, the column's title and the values
 * it lets through.
 */
public class FilterValue {
    private final int columnId;
    private final String name;
    private final List values;

    public FilterValue(int columnId, String name, List values) {
        this.columnId = columnId;
        this.name = name;
        this.values = values != null ? values : new ArrayList();
    }

    public int getColumnId() {
        return columnId;
    }

    public int getId() {
        return columnId;
    }

    public String getName() {
        return name;
    }

    /** The values let through; changes to the list change this entry. */
    public List getValues() {
        return values;
    }

    @Override
    public String toString() {
        return columnId + ":" + name + ":" + values;
    }
}
