package feature.integratedticket.orderentry;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Behaviour shared by the ticket's spinner text fields: the text is selected when the field gets
 * focus, the hint is repainted as the field's focus changes, and an empty field shows its hint.
 */
final class OptionChainKind {
    private static final Color HINT_COLOR = Color.GRAY;

    private OptionChainKind() {
    }

    /** Selects the whole text when the field gets focus, so typing replaces it. */
    static void installTextBehavior(final JTextComponent field) {
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Deferred until the focus change is processed, so a mouse click's caret placement
                // does not undo the selection.
                SwingUtilities.invokeLater(field::selectAll);
            }
        });
    }

    /** Repaints the field as it gains and loses focus, which shows or hides its hint. */
    static void installFieldBehavior(final JTextField field) {
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // The hint depends on focus, so the field must be painted again as focus comes.
                field.repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                // And painted again as focus goes.
                field.repaint();
            }
        });
    }

    /** Whether the text reads as a number of the class (Double or Integer). */
    static boolean isParsable(String text, Class type) {
        // Null is never parsable.
        if (text == null) {
            return false;
        }
        try {
            // Only Integer is read as an integer; any other class is read as a Double. E.g. "1.5"
            // passes for Double but not Integer, and " 12 " passes for both after trimming.
            if (Integer.class.equals(type)) {
                Integer.parseInt(text.trim());
            } else {
                Double.parseDouble(text.trim());
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Paints the hint in grey at the left of the field, inside its insets. */
    static void paintHint(String hint, Graphics2D g, JComponent field) {
        // A null or empty hint paints nothing.
        if (hint == null || hint.length() == 0) {
            return;
        }
        Insets insets = field.getInsets();
        FontMetrics metrics = g.getFontMetrics(field.getFont());
        // The baseline that centres one line of text between the insets. E.g. height 24, insets 2
        // and 2, font height 16 and ascent 12: 2 + (24 - 2 - 2 - 16) / 2 + 12 = 16.
        int y = insets.top + (field.getHeight() - insets.top - insets.bottom - metrics.getHeight()) / 2 + metrics.getAscent();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(HINT_COLOR);
        g.setFont(field.getFont());
        // The hint starts 2 pixels inside the left inset.
        g.drawString(hint, insets.left + 2, y);
    }
}
