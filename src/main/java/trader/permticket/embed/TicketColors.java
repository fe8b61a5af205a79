package trader.permticket.embed;

import java.awt.Color;

/**
 * The colours of the order tickets in the black colour scheme.
 */
public final class TicketColors {

    /**
     * Color is immutable, so sharing these constants across tickets lets no ticket change
     * another's colour.
     */
    public static final Color BACKGROUND = Color.BLACK;
    public static final Color HINT_COLOR = Color.GRAY;

    private TicketColors() {
    }
}
