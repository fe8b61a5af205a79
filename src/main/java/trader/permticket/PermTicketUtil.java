package trader.permticket;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Instrument2;
import jclient.Order;

import trader.common.factory.ResolvedValue;
import trader.order.LegSelector;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Opens the persistent order ticket: finds the ticket that can take a contract or order, or opens
 * a new one, loads the contract or order into it and shows it.
 */
public class PermTicketUtil implements ResolvedValue, PermanentTicketManager {

    /** Guard flag read by the ticket classes; off by default. */
    public static boolean modeFlag;

    public PermTicketUtil() {
    }

    public AppContext getApplication() {
        return AppContext.getInstance();
    }

    /** Shows the order (or an empty ticket when it is empty) in the group, later on the event thread. */
    public void show(Order quote, WindowGroup group, LegSelector destination) {
        // Returns at once. The ticket is shown on a later turn of the event thread, even when this
        // is called on it.
        SwingUtilities.invokeLater(new ShowWindowTask(this, quote, group, destination));
    }

    /** Any contract can be loaded into a ticket. */
    public boolean canOpenContract(Instrument2 contract) {
        // Only a Contract2 is accepted, which the cast in openContract relies on.
        return contract instanceof Contract2;
    }

    /** Loads the contract into a ticket of the group, later on the event thread. */
    public void openContract(final Instrument2 contract, final WindowGroup group, final LegSelector destination) {
        // Any instrument canOpenContract rejects fails this cast on the event thread.
        SwingUtilities.invokeLater(() -> openTicket((Contract2) contract, null, group, destination));
    }

    /** Any order, or none for an empty ticket, can be shown in a ticket. */
    public boolean canOpenOrder(Order order) {
        return true;
    }

    public void openOrder(Order order, WindowGroup group) {
        show(order, group, NO_SELECTION);
    }

    /** Selects nothing once the order is shown. */
    private static final LegSelector NO_SELECTION = (order, window) -> { };

    /** Shows a ticket of the group without loading anything into it. */
    void openEmptyTicket(WindowGroup group) {
        PersistentOrderTicketPanel ticket = findOrOpenTicket(null, group);
        // When no ticket can be found or opened, nothing is shown.
        if (ticket != null) {
            ticket.showTicket(true);
        }
    }

    /** Loads the contract (or the order) into a ticket that can take it, and shows the ticket. */
    void openTicket(Contract2 contract, Order quote, WindowGroup group, LegSelector destination) {
        PersistentOrderTicketPanel ticket = findOrOpenTicket(contract, group);
        if (ticket == null) {
            return;
        }
        PersistentOrderTicketController controller = (PersistentOrderTicketController) ticket.getTabController();
        // The callback runs at once, with this ticket as the tab it found.
        new TicketActionCallback(this, contract, ticket, controller, quote, destination).onTabFound(ticket);
    }

    /** The ticket panel among the pages of the window, or null. */
    public PersistentOrderTicketPanel findTicketPanel(TradeWindow window) {
        // The first ticket panel in tab order wins.
        for (TabItem item : window.getTabItems()) {
            if (item instanceof PersistentOrderTicketPanel) {
                return (PersistentOrderTicketPanel) item;
            }
        }
        return null;
    }

    private PersistentOrderTicketPanel findOrOpenTicket(Contract2 contract, WindowGroup group) {
        TabItem found = getApplication().getTabManager().findTab(new TicketMatcher(this, contract));
        if (found instanceof PersistentOrderTicketPanel) {
            // A found ticket whose frame is hidden is placed below the main window before it is
            // returned. A showing one stays where it is.
            if (found.getFrame() != null && !found.getFrame().isShowing()) {
                jclient.WindowUtil.placeBelowMainWindow(found.getFrame());
            }
            return (PersistentOrderTicketPanel) found;
        }
        // No open ticket matched, so a new one is made and opened at the default size.
        PersistentOrderTicketController controller = new PersistentOrderTicketController(null, null);
        PersistentOrderTicketPanel ticket = (PersistentOrderTicketPanel) controller.getWindow();
        getApplication().getTabManager().openTab(ticket, PersistentOrderTicketPanel.getDefaultSize());
        // Only a ticket that has a frame is registered as a ticket window and joined to the group.
        if (ticket.getFrame() != null) {
            // the ticket's trade window, which showTicket fills and sizes, is the window holding it
            getApplication().getWindowManager().getTicketWindows().setWindow(ticket.windowId(), ticket.getFrame());
            ticket.getFrame().setWindowGroup(group);
        }
        return ticket;
    }
}
