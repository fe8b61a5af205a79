/*
 * Restore handler that recreates the persistent ticket window from saved configuration through the
 * application's window restorer, using a descriptor for the given kind named Persistent Order
 * Ticket.
 */
package trader.permticket;

import jclient.WindowDescriptor;

import belvalio.WindowConfiguration;

import jutils.StringUtils;

import trader.common.CompletedOrdersKind;
import trader.common.factory.WindowRestoreHandler;

/**
 * Restores the persistent order ticket's window from a saved configuration.
 */
class TicketRestorer implements WindowRestoreHandler {

    final PermTicketUtil util;

    TicketRestorer(PermTicketUtil util) {
        this.util = util;
    }

    public void restore(WindowConfiguration conf, CompletedOrdersKind kind) {
        boolean restore = conf.shouldRestore();
        // With the flag clear, both the configuration's shouldRestore and the startup setting for
        // persistent tickets must hold; with the flag set, only shouldRestore decides. Each
        // refusal logs the same info message.
        if (!PermTicketUtil.modeFlag) {
            if (!restore) {
                StringUtils.info("Not restoring PersistentOrderTicket");
                return;
            }
            restore = util.getApplication().getStartupSettings().isPersistentTicketEnabled();
        }
        if (restore) {
            final WindowDescriptor descriptor =
                    new WindowDescriptor(util.getApplication(),
                            kind, "Persistent Order Ticket");
            util.getApplication().getWindowRestorer().restore(
                    descriptor, conf);
        } else {
            StringUtils.info("Not restoring PersistentOrderTicket");
        }
    }
}
