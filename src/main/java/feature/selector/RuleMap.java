package feature.selector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jcolumn.BaseInputPanel;
import jcolumn.Column;
import jcolumn.ColumnTable;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

/**
 * Column ids mapped to the feature that must be on for the column to be shown; a column whose
 * feature is off is taken out of the layouts and tables the rules are applied to.
 */
public class RuleMap {
    /**
     * Keys are Integer column ids and values FeatureKeys; adding a column id again replaces its
     * feature.
     */
    private final Map rules = new HashMap();

    public void add(int columnId, FeatureKey key) {
        rules.put(Integer.valueOf(columnId), key);
    }

    public FeatureKey get(int columnId) {
        return (FeatureKey) rules.get(Integer.valueOf(columnId));
    }

    /** True when a rule covers the column and its feature is off. */
    public boolean isHidden(FeatureManager fm, int columnId) {
        FeatureKey key = get(columnId);
        // A column without a rule is never hidden.
        return key != null && !fm.isEnabled(key);
    }

    /** True when a rule covers the column. */
    public boolean isRestricted(FeatureManager fm, int columnId) {
        // The feature manager is not asked; a rule counts whether its feature is on or off.
        return rules.containsKey(Integer.valueOf(columnId));
    }

    /** The feature of the rule for a column; else the feature the panel names itself. */
    public FeatureKey featureFor(BaseInputPanel panel) {
        // Only a Column panel is looked up by id, and a rule found there wins over the panel's own
        // feature.
        FeatureKey key = panel instanceof Column ? get(((Column) panel).getId()) : null;
        return key != null ? key : panel.getFeature();
    }

    public void applyToLayout(FeatureManager fm, Layout layout) {
        refresh(fm, layout.getPrimaryColumns());
        refresh(fm, layout.getSecondaryColumns());
    }

    public void applyToTable(FeatureManager fm, ColumnTable table) {
        if (table == null) {
            return;
        }
        refresh(fm, table.getColumns());
        // The table is told even when no column was hidden.
        table.columnsChanged();
    }

    /** Takes the columns whose feature is off out of the set. */
    public void refresh(FeatureManager fm, Columns columns) {
        if (columns == null) {
            return;
        }
        // Walks the rules, not the columns; only columns the set holds are touched, and nothing is
        // ever shown again here.
        for (Iterator it = rules.keySet().iterator(); it.hasNext();) {
            int id = ((Integer) it.next()).intValue();
            if (columns.contains(id) && isHidden(fm, id)) {
                columns.setVisible(id, false);
            }
        }
    }

    public void refresh(FeatureManager fm, ColumnList columns) {
        if (columns == null) {
            return;
        }
        // Removal goes through the iterator so the list is not changed under the loop; the column
        // is taken out, not just hidden.
        for (Iterator it = columns.iterator(); it.hasNext();) {
            if (isHidden(fm, ((IColumn) it.next()).getColid())) {
                it.remove();
            }
        }
    }

    /** A feature turned off takes its columns out of the layout. */
    public void updateLayout(Layout layout, FeatureEvent evt) {
        // Only a feature turned off acts; turning one on shows no column again here.
        if (evt.isActive() || evt.getFeature() == null) {
            return;
        }
        FeatureKey key = evt.getFeature().getKey();
        for (Iterator it = rules.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // One feature can cover several columns, so the loop does not stop at the first match.
            if (key.equals(entry.getValue())) {
                int id = ((Integer) entry.getKey()).intValue();
                hide(layout.getPrimaryColumns(), id);
                hide(layout.getSecondaryColumns(), id);
            }
        }
    }

    /** A feature turned off takes its columns out of the table. */
    public void updateTable(JtsTableLayout table, FeatureEvent evt) {
        if (table == null || evt.isActive() || evt.getFeature() == null) {
            return;
        }
        FeatureKey key = evt.getFeature().getKey();
        boolean changed = false;
        for (Iterator it = table.iterator(); it.hasNext();) {
            if (key.equals(get(((IColumn) it.next()).getColid()))) {
                it.remove();
                changed = true;
            }
        }
        // The table is told only when a column was removed.
        if (changed) {
            table.columnsChanged();
        }
    }

    private static void hide(Columns columns, int id) {
        if (columns != null && columns.contains(id)) {
            columns.setVisible(id, false);
        }
    }
}
