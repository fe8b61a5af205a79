package lannovio;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import ji18n.Language;

/**
 * The bar at the bottom of a book window that tells when its market data is delayed.
 */
public class BookStatusBar extends JLabel {
    private final Component owner;

    public BookStatusBar(Component owner) {
        super(Language.getString("Delayed_Market_Data"));
        this.owner = owner;
        // Opaque so its background shows; the empty border pads the text 2 pixels above and below,
        // 4 at the sides.
        setOpaque(true);
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }

    /** The book component whose status is shown. */
    public Component getOwner() {
        return owner;
    }
}
