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
        // Only the field's tooltip is set; the message line keeps its text.
        setComponentTip(field, text);
    }

    void showMessage(String text) {
        setTip(text);
    }

    /** The text shown at the field, as its tooltip. */
    void setComponentTip(JComponent field, String text) {
        if (field != null) {
            field.setToolTipText(text);
        }
    }

    /** The text of the message line. */
    void setTip(String text) {
        // Null clears the line.
        setText(text == null ? "" : text);
    }
}
