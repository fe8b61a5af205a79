package trader.common.layoutrule;

import jtable.row.AbstractTableRow;

/**
 * A rule choosing the layout of a table's rows. A rule made for a table follows it while active;
 * ALGO is the shared rule of algo orders.
 */
public class LayoutRule {
    /** The rule of the rows of algo orders. */
    public static final LayoutRule ALGO = new LayoutRule(null);

    /**
     * Null for the shared rules such as ALGO, and after dispose.
     */
    private AbstractTableRow table;
    private boolean active;

    /**
     * Protected so subclasses can extend the rule; others go through create.
     */
    protected LayoutRule(AbstractTableRow table) {
        this.table = table;
    }

    /** Makes the rule of a table. */
    public static LayoutRule create(AbstractTableRow table) {
        return new LayoutRule(table);
    }

    public AbstractTableRow getTable() {
        return table;
    }

    public boolean isActive() {
        return active;
    }

    /** Starts applying the rule. */
    public void activate() {
        active = true;
        // Activating applies the rule at once, not only on the next change.
        update();
    }

    /** Applies the rule again after the rows changed; the rows lay themselves out from it. */
    public void update() {
    }

    /** Stops the rule and lets go of the table. */
    public void dispose() {
        active = false;
        // After dispose getTable returns null.
        table = null;
    }
}
