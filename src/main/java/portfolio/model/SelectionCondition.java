package portfolio.model;

/**
 * A condition read off a wizard page's choice; the table it is given to is editable while it
 * holds.
 */
interface SelectionCondition extends AccountSelectionModel {

    boolean isSelected3();

    @Override
    default boolean isEnabled() {
        // Enabled exactly while the page's choice reports selected.
        return isSelected3();
    }
}
