package jtoolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * An application property changed, for instance the colour theme: the toolbar builds its
 * buttons again so they take the new look.
 */
class ThemeChangeListener implements PropertyChangeListener {
    private final JtsToolbar toolbar;

    ThemeChangeListener(JtsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Deferred to the event thread, as the change may be fired elsewhere; each change queues
        // its own refresh.
        SwingUtilities.invokeLater(toolbar::refresh);
    }
}
