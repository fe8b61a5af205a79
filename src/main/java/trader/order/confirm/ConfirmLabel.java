package trader.order.confirm;

import javax.swing.JLabel;

/**
 * A line of text of a confirmation dialog, opaque so it takes the dialog's message background.
 */
public class ConfirmLabel extends JLabel {

    public ConfirmLabel() {
        // Without this a JLabel paints no background, so a background colour set on it would not
        // show.
        setOpaque(true);
    }
}
