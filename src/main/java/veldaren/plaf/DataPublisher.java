package veldaren.plaf;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Listens to the UIManager: when the look and feel changes, every open window takes the new one.
 */
public class DataPublisher implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Every other UIManager property change is ignored.
        if (!"lookAndFeel".equals(evt.getPropertyName())) {
            return;
        }
        // Covers hidden windows that are not disposed too, so they show the new look when shown
        // again.
        for (Window window : Window.getWindows()) {
            SwingUtilities.updateComponentTreeUI(window);
        }
    }
}
