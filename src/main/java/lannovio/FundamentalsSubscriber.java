package lannovio;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * The table model of a deep book as its depth columns see it: it gives the background of each
 * price level and the title of the book's columns.
 */
public interface FundamentalsSubscriber {

    /** The alignment the depth columns start with. */
    int subscribed = SwingConstants.RIGHT;

    /** The background of a level that has no colour of its own. */
    Color handler = Color.WHITE;

    /** The background of the price level that the value belongs to. */
    Color getColorFor(Object value);

    /** The title of the book's columns: the side of the book it shows. */
    String getSubscription();
}
