package jalrorio;

import javax.swing.JList;
import javax.swing.ListModel;

import elrelin.ColumnIdEnum;

/**
 * A list that a combo box shows as its model: selecting in the combo selects in the list. The
 * selection kind tells which column the list picks values for; a strategy list with nothing
 * selected asks for a selection.
 */
class ComboSelector {
    private final JList list;
    private final ColumnIdEnum selectionKind;
    private final ComboModelAdapter model;

    ComboSelector(ListModel items, ColumnIdEnum selectionKind) {
        // The list wraps the given model, so changes to the items show in it.
        this.list = new JList(items);
        this.selectionKind = selectionKind;
        // The adapter is built last, after the list and the kind are set, because it is handed
        // this selector.
        this.model = new ComboModelAdapter(this, new AdapterAccess());
    }

    JList getList() {
        return list;
    }

    ColumnIdEnum getSelectionKind() {
        return selectionKind;
    }

    /** The model a combo box shows this list through. */
    ComboModelAdapter getComboModel() {
        return model;
    }
}
