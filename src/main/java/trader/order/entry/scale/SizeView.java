package trader.order.entry.scale;

import javax.swing.JLabel;

/**
 * A size shown in the scale part of an order entry, such as the number of combos a leg's size
 * stands for.
 */
class SizeView extends JLabel {

    void showSize(String size) {
        // Null shows as empty text.
        setText(size == null ? "" : size);
    }

    void setSizeText(String size) {
        showSize(size);
    }
}
