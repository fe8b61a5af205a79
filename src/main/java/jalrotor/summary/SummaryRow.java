package jalrotor.summary;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One row of the account summary: an account (or a group that drills down into accounts) with
 * its values by key and the color id of each value.
 */
public class SummaryRow {
    private final String account;
    private final String drillDownText;
    private final boolean expandable;
    private final Map<String, String> values;
    private final Map<String, Integer> colorIds;
    private boolean expanded;

    public SummaryRow(String account, String drillDownText, boolean expandable,
            Map<String, String> values, Map<String, Integer> colorIds) {
        this.account = account;
        this.drillDownText = drillDownText;
        this.expandable = expandable;
        // The maps are copied, so later changes by the caller do not reach the row; a null map
        // becomes an empty one.
        this.values = values == null ? Collections.<String, String>emptyMap() : new HashMap<>(values);
        this.colorIds = colorIds == null ? Collections.<String, Integer>emptyMap() : new HashMap<>(colorIds);
    }

    public String getAccount() {
        return account;
    }

    public String getDrillDownText() {
        return drillDownText;
    }

    /** The value under the key as text, or "" when the row has none. */
    public String getValue(String key) {
        String value = values.get(key);
        // Callers never get null from this method, only the value or "".
        return value == null ? "" : value;
    }

    public int getColorId(String key) {
        Integer id = colorIds.get(key);
        // A key with no color id reads as 0.
        return id == null ? 0 : id.intValue();
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Package-private, so only the summary classes, such as SummaryModel.toggleExpanded, open or
     * close rows.
     */
    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
