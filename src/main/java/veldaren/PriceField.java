package veldaren;

import javax.swing.JTextField;

/**
 * A text field holding a price; text that is no number reads as 0.
 */
public class PriceField extends JTextField {

    public PriceField() {
        setHorizontalAlignment(JTextField.RIGHT);
    }

    public void setPrice(double price) {
        // NaN shows as an empty field; other values use Double.toString, e.g. 0.00015 shows as
        // 1.5E-4.
        setText(Double.isNaN(price) ? "" : String.valueOf(price));
    }

    public double getPrice() {
        try {
            // Empty text reads as 0 too, while forms such as "1e3" or "NaN" parse.
            return Double.parseDouble(getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
