package feature.clearing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Watches which window has the focus while a clearing selection window is open, and lets the
 * window react on the event thread once the focus change is complete.
 */
class CurrencyEntry implements PropertyChangeListener {
    final TradeWindow window;
    final ClearingComboBox comboBox;

    CurrencyEntry(TradeWindow window, ClearingComboBox comboBox) {
        this.window = window;
        this.comboBox = comboBox;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // invokeLater makes the window react only after the focus change is complete, on the event
        // thread.
        SwingUtilities.invokeLater(new EditorFocusRefresh(this, evt));
    }
}
