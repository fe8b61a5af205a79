package feature.mdbuttons;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Makes the buttons of the market data panels.
 */
public final class ButtonFactory {

    private ButtonFactory() {
    }

    /** A button with the text, in the font of the panel it goes into. */
    public static JButton createButton(String text, JPanel panel) {
        JButton button = new JButton(text);
        // Without a panel or panel font, the button keeps its look-and-feel font.
        if (panel != null && panel.getFont() != null) {
            button.setFont(panel.getFont());
        }
        // Clicking it leaves the keyboard focus where it was.
        button.setFocusable(false);
        return button;
    }
}
