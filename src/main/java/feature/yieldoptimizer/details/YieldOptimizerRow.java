package feature.yieldoptimizer.details;

import jclient.ColumnRow;

/**
 * A row of the yield optimizer details table; a parent row can be expanded to show its child
 * rows.
 */
public class YieldOptimizerRow extends ColumnRow {
    /**
     * Starts collapsed; the table model flips it.
     */
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
