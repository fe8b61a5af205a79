/*
 * A JList where a mouse press within the leftmost hot-zone pixels selects the row under the point
 * through the SelectableListModel. When consumeMouse is true, those presses stop there. Otherwise,
 * and for every other mouse event, JList's normal handling also runs.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JList;

import talrenex.SelectableListModel;

/**
 * Like JList, but additionally uses "thin panel" on the left of the list to
 * select whole row items.
 */
public class SelectableList extends JList {

    private final boolean consumeMouse;

    public int getHotZoneWidth() {
        return 14;
    }

    public SelectableList(SelectableListModel model) {
        this(model, false);
    }

    public SelectableList(SelectableListModel model, boolean consumeMouse) {
        super(model);
        this.consumeMouse = consumeMouse;
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Only presses count. With the 14-pixel zone, a press at x = 10 selects through the model
        // and a press at x = 15 does not.
        boolean handleSelection = e.getID() == MouseEvent.MOUSE_PRESSED && e.getX() <= getHotZoneWidth();
        if (handleSelection) {
            ((SelectableListModel) getModel()).selectRow(locationToIndex(e.getPoint()));
        }
        if (!handleSelection || !consumeMouse)
            super.processMouseEvent(e);
    }
}
