package jcolumn;

import jtable.basic.MiscCellEditor;

import veldaren.table.ComboDestinationComponent;
import veldaren.table.ScrollableDestinationComponent;

/**
 * Builds the two editors of the destination column, each with its component: the combo box and
 * the field of checked destinations. Entering a destination in either ends the edit.
 */
class EditorSetupTask implements Runnable {
    final OrderDestColumn column;
    final DestinationSelectionListener listener;

    EditorSetupTask(OrderDestColumn column, DestinationSelectionListener listener) {
        this.column = column;
        this.listener = listener;
    }

    /**
     * Builds Swing components, so it belongs on the event dispatch thread.
     */
    public void run() {
        ComboDestinationComponent combo = OrderDestColumn.setDefaultComponent(column, new ComboDestinationComponent());
        // One listener serves both components; it tells them apart by the event source.
        combo.addActionListener(listener);
        OrderDestColumn.setDefaultEditor(column, new MiscCellEditor(combo, true));

        ScrollableDestinationComponent field = OrderDestColumn.setDestinationComponent(column, new ScrollableDestinationComponent());
        // Both components get the listener, so entering a destination in either one ends the edit.
        field.addActionListener(listener);
        OrderDestColumn.setDestinationEditor(column, new MiscCellEditor(field));
    }
}
