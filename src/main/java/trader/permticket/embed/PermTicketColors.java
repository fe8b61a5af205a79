package trader.permticket.embed;

import java.awt.Color;

/**
 * The colours of the persistent order ticket: those of the order tickets.
 */
public final class PermTicketColors {

    /**
     * The same Color object as the order tickets' background, so the persistent ticket follows any
     * change made in TicketColors.
     */
    public static final Color BACKGROUND = TicketColors.BACKGROUND;

    private PermTicketColors() {
    }
}
