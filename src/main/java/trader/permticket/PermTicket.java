package trader.permticket;

import trader.permticket.embed.EmbeddedTicket;

/**
 * The part of a trading page that shows the persistent order ticket embedded in it.
 */
public interface PermTicket {

    EmbeddedTicket getEmbed();
}
