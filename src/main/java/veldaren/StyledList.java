package veldaren;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * Single-selection list over a model, for lists that pick one entry such as a route.
 */
public class StyledList extends JList {

    public StyledList(ListModel model) {
        super(model);
        // Only one entry can be chosen at a time.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
}
