package trader.configuration.gui;

import java.awt.Font;

import javax.swing.JLabel;

/** The bold heading line at the top of a dialog. */
public class HeaderLabel extends JLabel {

    public HeaderLabel(String text) {
        super(text);
        // Keeps the look and feel's font family and size and only makes it bold.
        setFont(getFont().deriveFont(Font.BOLD));
    }
}
