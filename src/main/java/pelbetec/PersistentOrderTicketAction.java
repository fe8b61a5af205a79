package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.OrderTicket;

import pelbetec.selection.Context;
import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

/**
 * Opens the persistent order ticket, or runs the scale trader when the selection permits it.
 */
public class PersistentOrderTicketAction extends HotkeyAction implements pelbetec.selection.SelectionAction
{
    private static final FrameHandler HANDLER_ONE = new SpreadDescriptionKind();
    private static final WindowHandler HANDLER_TWO = new Level2WindowKind();
    private static final Level1Data HANDLER_THREE = new FundamentalsKind();
    private static final Level1Data HANDLER_FOUR = new AlgoTraderKind();

    /**
     * All four handlers, used when the focused component is neither a scale-trader selection nor a
     * ticket window.
     */
    private static final ComponentOwner[] HANDLERS = new ComponentOwner[]
    {
        HANDLER_ONE, HANDLER_TWO, HANDLER_THREE, HANDLER_FOUR
    };

    public static final HotkeyActionFactory PERSISTENT_TICKET_ACTION = new HotkeyActionFactory(PersistentOrderTicketAction.class, ActionTags.PERSISTENT_ORDER_TICKET_ACTION);

    @Override
    public String getName()
    {
        return ActionTags.PERSISTENT_ORDER_TICKET.getText();
    }

    public PersistentOrderTicketAction()
    {
        super(ActionTags.PERSISTENT_ORDER_TICKET, ActionTags.PERSISTENT_ORDER_TICKET, ApplicationMode.TRADING);
    }

    /**
     * Runs the scale trader when a single eligible row is selected; otherwise
     * hands the focused component, or the ticket window, to the handlers.
     * @param c is the component currently focused
     */
    @Override
    public void performAction(AppContext context, Component c)
    {
        if(isScaleEligible(context, c))
        {
            runScaleTrader(context, c);
        }
        else if(TicketWindows.contains(c))
        {
            // A ticket window already has a ticket, so only the fourth handler is offered, and it
            // gets the active ticket window rather than the focused component.
            showTicket(TicketWindows.active(), new ComponentOwner[]{HANDLER_FOUR});
        }
        else
        {
            showTicket(c, HANDLERS);
        }
    }

    private void runScaleTrader(AppContext context, Component c)
    {
        new ScaleTraderAction().performAction(context, c);
    }

    // exactly one matching row and an order ticket that allows scale trading
    private boolean isScaleEligible(AppContext context, Component c)
    {
        // Two or more scale-trader rows, or none, mean the normal ticket path is taken.
        final pelbetec.selection.SelectedRow[] rows = pelbetec.selection.InputDefaults.filter(selectedRows(c), pelbetec.selection.RowKind.SCALE_TRADER);
        final OrderTicket ticket = context.orderTicket();
        final boolean result = rows != null && rows.length == 1 && rows[0].isTradable() &&
                ticket != null && ticket.isScaleEnabled();
        return result;
    }

    /**
     * Check if we can run in this context.
     * @param reg is the registry of the focused component.
     */
    public boolean isEnabled(pelbetec.selection.ChildRegistry reg)
    {
        boolean b = pelbetec.selection.InputDefaults.contains(reg.getSelectedKinds(), pelbetec.selection.RowKind.PERSISTENT_TICKET);
        // A blocked registry disables the action even on a trading page.
        return (b || reg.getContext() == Context.TRADING_PAGE) &&
                !reg.isBlocked();
    }

    /**
     * Should the button be visible?
     * @param registry is the registry of the focused component.
     */
    public boolean isVisible(pelbetec.selection.ChildRegistry registry)
    {
        boolean b = false;
        // With the persistent-ticket feature off, the button is always hidden.
        if(appContext().features().persistentTicketEnabled())
        {
            // Hidden inside order-entry and ticket quote tables, where a ticket is already in use.
            b =    ( registry.getContext() != Context.ORDER_TICKET_QUOTE_TABLE &&
                registry.getContext() != Context.ACCUMULATE_DISTRIBUTE_QUOTE_TABLE &&
                registry.getContext() != Context.ORDER_ENTRY)                &&
                !registry.isBlocked();
                
        }
        return b;
    }
}
