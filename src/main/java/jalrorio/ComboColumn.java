package jalrorio;

import elrelin.ColumnIdEnum;
import elrelin.Contract2;
import elrelin.LegSelector;

/**
 * A column of a combo search that filters the legs: the contracts it lets through hold one of its
 * selected values (any value when none is selected). The front and back columns judge only the
 * front and the back leg.
 */
public class ComboColumn extends ComboField implements LegSelector {
    private final ColumnIdEnum column;

    public ComboColumn(ColumnIdEnum column) {
        super(column, column.titleTag());
        this.column = column;
    }

    public ColumnIdEnum getColumn() {
        return column;
    }

    public String getName() {
        return getTitle();
    }

    public void refresh() {
        endUpdate();
    }

    /** Whether the contract, as the front leg (front true) or the back leg, passes this column. */
    public boolean matches(Contract2 contract, boolean front) {
        // The front column lets every back leg through and the back column every front leg. All
        // other columns judge both legs.
        if ((column == ColumnIdEnum.FRONT && !front) || (column == ColumnIdEnum.BACK && front)) {
            return true;
        }
        return matches(column.valueIn(contract));
    }
}
