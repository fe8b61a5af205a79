package feature.blotter.crossorder;

import jclient.AppContext;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Sends the cross tickets of the dialog: a ticket whose orders are locked is not sent, and a
 * transmitted ticket is sent only once the user confirmed it.
 */
final class TicketSender {

    private TicketSender() {
    }

    /**
     * Tickets are handled one at a time: a locked ticket shows an error and is skipped, and the
     * tickets after it are still sent.
     */
    static void send(BlotterCrossOrderDialog owner, boolean transmit) {
        AppContext session = BlotterCrossOrderDialog.getSession();
        for (Object row : owner.getTicketRows()) {
            SymbolAddPanel pair = (SymbolAddPanel) row;
            if (pair.getPrimary().isLocked() || pair.getSecondary().isLocked()) {
                StringUtils.showError(owner, Language.get("Cross_orders_cannot_be_submitted"));
                continue;
            }
            // Only transmitted tickets ask for confirmation; a declined one is skipped silently.
            if (transmit && !session.getCrossOrderService().confirm(owner.getTab(), pair)) {
                continue;
            }
            // Sending runs through the cross order service's execute, not directly here.
            session.getCrossOrderService().execute(
                    new LayoutContext(owner, pair.getPrimary(), pair.getSecondary(), transmit));
        }
    }
}
