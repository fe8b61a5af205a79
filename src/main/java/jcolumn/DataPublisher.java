package jcolumn;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * When the underlying editor field gains the focus, brings the tab of the page holding its table
 * to the front, once the focus has settled.
 */
class DataPublisher extends FocusAdapter {
    /**
     * The component whose focus change starts the task; the task receives this publisher.
     */
    final Component component;

    DataPublisher(EditableUnderlyingColumn column, Component component) {
        this.component = component;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Deferred with invokeLater, so the task runs after the focus change has finished and
        // pending events have been handled.
        SwingUtilities.invokeLater(new TableFocusTask(this));
    }
}
