package feature.integratedticket;

import javax.swing.JComponent;

import obtator.trader.common.ConditionComponent;

import trader.common.data.table.InputAccepter;

/**
 * The ticket's drop and paste support, installed on a component of the ticket: contracts dropped
 * on it become the ticket's contract until the installation is destroyed.
 */
public class TicketTransferSupport extends TicketTransferHandler {

    public TicketTransferSupport(InputAccepter accepter) {
        super(accepter);
    }

    /** Lets the component take dropped contracts; destroying the result takes that away again. */
    public ConditionComponent install(JComponent component) {
        component.setTransferHandler(this);
        return () -> {
            // The handler is only removed while it is still this one, so a handler installed later
            // by other code is left in place; destroying twice does no harm.
            if (component.getTransferHandler() == this) {
                component.setTransferHandler(null);
            }
        };
    }
}
