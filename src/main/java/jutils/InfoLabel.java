package jutils;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * A label for a note next to a field; a hint note is shown in gray.
 */
public class InfoLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    public InfoLabel(String text, boolean hint) {
        super(text);
        // Without hint the look and feel's label color stays.
        if (hint) {
            setForeground(Color.GRAY);
        }
    }
}
