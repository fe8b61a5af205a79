package feature.clearing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import jutils.StringUtils;

/**
 * The rows of a clearing popup: the clearing choices of a state, where several choices for one
 * account are grouped in a RecentItemTracker row that expands to show them. Sorted by clearing or
 * by account.
 */
class ClearingTableModel extends AbstractTableModel {
    /**
     * The first-column values getValueAt gives when the expand column is shown. A group row is
     * CAN_EXPAND or EXPANDED, and a single clearing row is CAN_NOT_EXPAND.
     */
    static final String CAN_EXPAND = "CAN_EXPAND";
    static final String EXPANDED = "EXPANDED";
    static final String CAN_NOT_EXPAND = "CAN_NOT_EXPAND";

    private final ClearingState state;
    private final List rows = new ArrayList();
    private final List groups = new ArrayList();
    /**
     * Expanded groups are keyed by the group's first clearing, not by the group object, because
     * refresh builds new groups each time.
     */
    private final Set expanded = new HashSet();
    private DataPublisher listener;
    private boolean sortedByClearing = true;

    ClearingTableModel(ClearingState state) {
        this.state = state;
    }

    void setListener(DataPublisher listener) {
        this.listener = listener;
    }

    /** Regroups the state's choices by account and rebuilds the rows. */
    void refresh() {
        // This is read before regrouping so the listener learns whether the expand column existed
        // before. The column count can change with the new groups.
        boolean hadExpandColumn = hasExpandColumn();
        // LinkedHashMap keeps the groups in the order each account first appears. A null account
        // is grouped with the empty one.
        Map byAccount = new LinkedHashMap();
        for (Object o : state.getItems()) {
            ClearingAccount2 item = (ClearingAccount2) o;
            String account = StringUtils.orEmpty(item.getAccount());
            RecentItemTracker group = (RecentItemTracker) byAccount.get(account);
            if (group == null) {
                group = new RecentItemTracker();
                byAccount.put(account, group);
            }
            group.add(item);
        }
        groups.clear();
        groups.addAll(byAccount.values());
        rebuildRows();
        fireTableDataChanged();
        if (listener != null) {
            listener.onDataChanged(hadExpandColumn, true);
        }
    }

    private void rebuildRows() {
        // A copy is sorted, so groups keeps its arrival order. Each group is ordered by its first
        // clearing.
        List sorted = new ArrayList(groups);
        Collections.sort(sorted, new Comparator() {
            public int compare(Object o1, Object o2) {
                ClearingAccount2 a = ((RecentItemTracker) o1).get(0);
                ClearingAccount2 b = ((RecentItemTracker) o2).get(0);
                int byClearing = a.getStateText().compareTo(b.getStateText());
                int byAccount = StringUtils.orEmpty(a.getDisplayName()).compareTo(StringUtils.orEmpty(b.getDisplayName()));
                // When sorting by clearing, groups with equal state text are ordered by display
                // name. When sorting by account, it is the other way round.
                if (sortedByClearing) {
                    return byClearing != 0 ? byClearing : byAccount;
                }
                return byAccount != 0 ? byAccount : byClearing;
            }
        });
        rows.clear();
        for (Object o : sorted) {
            RecentItemTracker group = (RecentItemTracker) o;
            // An account with a single clearing shows that clearing directly, with no group row.
            if (group.size() == 1) {
                rows.add(group.get(0));
                continue;
            }
            rows.add(group);
            // An expanded group is followed by all of its clearings, including the first one,
            // which the group row also shows.
            if (expanded.contains(group.get(0))) {
                for (int i = 0; i < group.size(); i++) {
                    rows.add(group.get(i));
                }
            }
        }
    }

    /** Sorts the rows by the current order and tells the table. */
    void applySorting() {
        rebuildRows();
        fireTableDataChanged();
    }

    boolean isSortedByClearing() {
        return sortedByClearing;
    }

    void setSortedByClearing(boolean byClearing) {
        sortedByClearing = byClearing;
        applySorting();
    }

    /** Sorting is offered when there is more than one row to order. */
    boolean hasSortOptions() {
        // This counts groups, not rows, so an expanded group still counts once.
        return groups.size() > 1;
    }

    /** The expand column is shown when some account has several clearings. */
    boolean hasExpandColumn() {
        for (Object group : groups) {
            if (((RecentItemTracker) group).size() > 1) {
                return true;
            }
        }
        return false;
    }

    ClearingAccount2 getSelectedClearing() {
        return state.getSelected();
    }

    Object getRowItem(int row) {
        return rows.get(row);
    }

    /** The row that shows the clearing, -1 when none does. */
    int rowOf(ClearingAccount2 clearing) {
        for (int i = 0; i < rows.size(); i++) {
            // This is an identity test. A group row never matches; only a clearing object that
            // sits in rows does.
            if (rows.get(i) == clearing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A group row expands or collapses; a clearing row selects its clearing and tells the
     * listener.
     */
    void choose(int row) {
        if (row < 0 || row >= rows.size()) {
            return;
        }
        Object item = rows.get(row);
        if (item instanceof RecentItemTracker) {
            ClearingAccount2 first = ((RecentItemTracker) item).get(0);
            // remove returns false when the group was collapsed, so this toggles the group.
            if (!expanded.remove(first)) {
                expanded.add(first);
            }
            rebuildRows();
            fireTableDataChanged();
            return;
        }
        // The state selects by position in its own item list. The row index cannot be used,
        // because rows hold group rows and a different order.
        state.select(state.getItems().indexOf(item));
        if (listener != null) {
            listener.onSelected((ClearingAccount2) item);
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        // With the expand column the columns are: marker, display name, state text.
        return hasExpandColumn() ? 3 : 2;
    }

    public Object getValueAt(int row, int column) {
        Object item = rows.get(row);
        if (hasExpandColumn()) {
            if (column == 0) {
                if (!(item instanceof RecentItemTracker)) {
                    return CAN_NOT_EXPAND;
                }
                return expanded.contains(((RecentItemTracker) item).get(0)) ? EXPANDED : CAN_EXPAND;
            }
            // This shift makes the remaining columns 0 = display name and 1 = state text in both
            // layouts.
            column--;
        }
        // A group row shows the name and state of its first clearing.
        ClearingAccount2 clearing = item instanceof RecentItemTracker ? ((RecentItemTracker) item).get(0) : (ClearingAccount2) item;
        return column == 0 ? clearing.getDisplayName() : clearing.getStateText();
    }
}
