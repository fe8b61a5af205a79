package trader.common.quote;

import java.awt.event.MouseEvent;

/**
 * Takes the mouse clicks made on a quote shown in a window's title.
 */
public interface QuoteMouseHandler {

    /**
     * Called on a mouse release over the quote, with that event.
     */
    void handleMouseReleased(MouseEvent ev);
}
