package jalrorio;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base of the combo template panels, with the helpers their listeners share for copying a combo
 * selection into labels and fields.
 */
public abstract class BasePanel extends JPanel {

    /** The sides a leg can take. */
    public static final String[] SIDE_ITEMS = { "Buy", "Sell" };

    private String selection;

    protected BasePanel() {
    }

    /** The template or item last selected for this panel; null before any. */
    public String getSelection() {
        return selection;
    }

    /** Takes a newly selected template or item; panels that show it refresh themselves. */
    protected void onSelection(String content) {
        this.selection = content;
        revalidate();
        repaint();
    }

    /** A combo has a selection when its selected item is there and shows some text. */
    static boolean hasSelection(JComboBox combo) {
        if (combo == null) {
            return false;
        }
        Object item = combo.getSelectedItem();
        return item != null && item.toString().trim().length() > 0;
    }

    static void setText(JLabel label, String text) {
        label.setText(text);
    }

    static void fillField(JTextField field, String text) {
        field.setText(text);
    }

    /** Shows the text from its start, however long it is. */
    static void showDescription(JTextField field, String text) {
        field.setText(text);
        field.setCaretPosition(0);
    }

    static void applySelection(BasePanel panel, String content) {
        if (panel != null) {
            panel.onSelection(content);
        }
    }
}
