package elrelin;

import javax.swing.DefaultListSelectionModel;

/**
 * The selection of a leg list: any span of choices may be selected.
 */
class LegSelectionModel extends DefaultListSelectionModel {
    private static final long serialVersionUID = 1L;

    final LegListView view;

    LegSelectionModel(LegListView view) {
        this.view = view;
        // Lets the user select several separate spans, not only one.
        setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
    }
}
