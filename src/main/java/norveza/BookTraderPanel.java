package norveza;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header panel of a click trader window: its title, beside the window's contract.
 */
class BookTraderPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;
    final Object owner;

    BookTraderPanel(ClickTraderWindow2 window, Object owner, String title) {
        super(new BorderLayout());
        this.window = window;
        this.owner = owner;
        // Transparent, so the window's background shows behind the title.
        setOpaque(false);
        // Only the title is added; the owner is kept on the panel but not shown.
        add(new JLabel(title), BorderLayout.WEST);
    }
}
