package feature.company;

import java.util.Set;

/**
 * Shows the rows that offer one of the product types ticked in the filter panel.
 */
class SelectedKindsFilter extends RowFilter {
    private final CompanyFilterPanel panel;
    /**
     * Held, not copied, so changes to the set change what this filter accepts.
     */
    private final Set selectedKinds;

    SelectedKindsFilter(CompanyFilterPanel panel, Set selectedKinds) {
        this.panel = panel;
        this.selectedKinds = selectedKinds;
    }

    boolean accept(RowData row) {
        return row.matches(selectedKinds);
    }
}
