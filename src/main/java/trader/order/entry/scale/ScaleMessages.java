package trader.order.entry.scale;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The message line of the scale legs table: an error is also shown at the field it is about, as
 * the field's tooltip.
 */
class ScaleMessages extends JLabel {

    ScaleMessages() {
        setForeground(Color.RED);
    }

    void showError(JComponent field, String text) {
        if (field != null) {
            field.setToolTipText(text);
        }
    }

    void showMessage(String text) {
        setText(text == null ? "" : text);
    }
}
