/*
 * Swing panel that lists tickets in a TicketsTable backed by a BlotterTable model, and keeps that
 * model in step with the session's order store. The constructor builds the model and table,
 * registers the model, and attaches one history listener to the order store, requesting and
 * subscribing to history. refreshTickets empties the rows and makes the same request again.
 * Tickets that reach update are filtered by matchesFilter and shouldShow, then handed to the event
 * queue as a TicketUpdateTask. addTicket and removeTicket edit the model and attach or detach the
 * per-ticket observer, createOrderCreator and submitOrder turn a validated ticket into a placed
 * order, and dispose undoes the registrations.
 */
package feature.blotter;

import feature.blotter.entry.TicketEntryDialog;

import norrivio.attribs.blotter.TicketOwnerEntity;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.ColumnTableModel;
import jclient.CrossMode;
import jclient.CustomTable;
import jclient.EventSource;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.OrderListener;
import jclient.Order;
import jclient.OrderStore;
import jclient.PriceType;
import jclient.ShortSaleSlot;

import jcolumn.Layout;

import jalrorio.ComboLeg;

import talrenex.history.HistoryListener;

import jfix.FixOrderState;

import pelbetec.AutoStop;
import pelbetec.selection.Context;

import syvivio.ExchangeState;
import syvivio.OrderType;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.WindowGroup;

import jtable.jtsrow.JtsRow;
import jtable.layout.RowMode;

import veldaren.ShortSaleDialog;

import jutils.ContractDetails;
import jutils.MessageBox;
import jutils.StringUtils;

import trader.common.data.table.RowKey;
import trader.common.order.OrderNotifier;
import trader.common.tag.ActionTags;
import trader.order.OrderSource;
import trader.order.TicketIterator;
import trader.order.WindowType;
import trader.tab.TabItem;

import obtator.jutils.thread.DelayedTask;

public class BlotterPanel extends JPanel implements Observer, TicketView
{
    public static final Color HIGHLIGHT_COLOR = new Color(0xBC, 0xEE, 0xFE);
    public static final Color TEXT_COLOR = Color.black;
    public static final Color SELECTED_COLOR = new Color(0x53, 0xD2, 0xFD);
    public static final String NAME = "Blotter";

    /**
     * Not final because dispose sets it to null, so getSettings, getBlotter and getWindowGroup
     * must not be relied on after dispose.
     */
    private BlotterSettings2 settings;

    private final TicketManager ticketManager;
    private final BlotterTable tableModel;
    private final TicketsTable table;
    /**
     * When false and BlotterHelper.GUARD is 0, matchesFilter rejects tickets whose state is
     * FixOrderState.N.
     */
    private final boolean acceptNew;

    private final OrderSource orderSource;
    /**
     * An OrderRoutedObserver attached to each ticket in addTicket and update, and detached in
     * removeTicket; the same instance serves every ticket on this panel.
     */
    private final Observer ticketObserver;
    protected final EventSource eventSource;

    /**
     * One instance serves as the order store's order listener (cast in the constructor) and as the
     * target of history requests and subscriptions; dispose removes it by this same reference.
     */
    private final HistoryListener historyListener =
            new TicketHistoryListener(this);

    public TicketsTable getTable()
    {
        return table;
    }

    @Override
    public CustomTable getCustomTable()
    {
        return table;
    }

    public BlotterTable getTableModel()
    {
        return this.tableModel;
    }

    /** The same as getTableModel. */
    public BlotterTable getModel()
    {
        return getTableModel();
    }

    /** The panel stands for the window it is shown in; see getWindow. */
    public BlotterPanel getWindowHolder()
    {
        return this;
    }

    /** The trade window the panel is shown in; null while it is in none. */
    public trader.tab.TradeWindow getWindow()
    {
        return (trader.tab.TradeWindow) javax.swing.SwingUtilities.getAncestorOfClass(trader.tab.TradeWindow.class, this);
    }

    public BlotterSettings2 getSettings()
    {
        return settings;
    }

    public OrderSource getOrderSource()
    {
        return orderSource;
    }

    public Observer getTicketObserver()
    {
        return ticketObserver;
    }

    public TicketManager getTicketManager()
    {
        return ticketManager;
    }

    HistoryListener getHistoryListener()
    {
        return historyListener;
    }

    protected WindowType getDefaultOrderType()
    {
        return WindowType.BLOTTER;
    }

    public boolean isRowSelectable()
    {
        return true;
    }

    public boolean isActionEnabled()
    {
        return true;
    }

    protected String getTitle()
    {
        return "Tickets";
    }

    /**
     * Every session access in this class goes through here, so the AppContext singleton is looked
     * up on each call.
     */
    protected static AppContext getSession()
    {
        return AppContext.getInstance();
    }

    @Override
    public WindowGroup getWindowGroup()
    {
        return settings.getWindowGroup();
    }

    public BlotterPanel(BlotterSettings2 settings, TicketManager ticketManager, boolean acceptNew, 
                        OrderSource orderSource, EventSource eventSource)
    {
        this.settings = settings;
        this.ticketManager = ticketManager;
        this.acceptNew = acceptNew;
        this.eventSource = eventSource;
        // Order matters: the model must exist before createTable, and the table before
        // configureColumnPopup adds its popup. These overridable factory methods run before
        // orderSource and ticketObserver are assigned, so overrides must not read those fields.
        tableModel = createTableModel(layoutOf(settings));
        table = createTable(tableModel, this);
        table.getTableHeader().setReorderingAllowed(false);
        configureColumnPopup();
        getSession().getTableRegistry().register(tableModel);
        this.orderSource = orderSource;
        JComponent scrollPane = wrapInScrollPane(table);
        setLayout(new BorderLayout());
        add(scrollPane);
        ticketObserver = new OrderRoutedObserver(this);
        
        getSession().getOrderStore().addOrderListener((OrderListener) historyListener);
        OrderStore store = getSession().getOrderStore();
        // With GUARD at 0, history is always requested, but subscribeHistory only runs when the
        // ticket manager has history enabled; the early return is harmless because nothing follows
        // it in the constructor.
        if (BlotterHelper.GUARD == 0)
        {
            store.requestHistory(historyListener);
            if (!this.ticketManager.isHistoryEnabled())
            {
                return;
            }
            store = getSession().getOrderStore();
        }
        store.subscribeHistory(historyListener);
    }

    protected void configureColumnPopup()
    {
        table.addColumnConfigurePopup(NAME, getTitle(), Context.BLOTTER);
    }

    protected Layout layoutOf(BlotterSettings2 settings)
    {
        return settings.getLayout();
    }

    protected BlotterTable createTableModel(Layout layout)
    {
        return new BlotterTable(layout, RowMode.STANDARD, true, this);
    }

    protected final TicketsTable createTable(ColumnTableModel model, BlotterPanel panel)
    {
        return new TicketsTable(model, panel);
    }

    protected JComponent wrapInScrollPane(Component table)
    {
        return new JScrollPane(table);
    }

    @Override
    public Dimension getPreferredSize()
    {
        return BlotterDimensions.PREFERRED;
    }

    // подписка на тикеты и закачка
    void refreshTickets()
    {
        // Rows are cleared first so that the history which arrives fills an empty model; the
        // request and subscribe steps mirror the constructor's.
        resetTable();
        OrderStore store = getSession().getOrderStore();
        if (BlotterHelper.GUARD == 0)
        {
            store.requestHistory(historyListener);
            if (!ticketManager.isHistoryEnabled())
            {
                return;
            }
            store = getSession().getOrderStore();
        }
        store.subscribeHistory(historyListener);
    }

    private void resetTable()
    {
        tableModel.clearRows();
        // Without this event the table would keep painting the rows that clearRows removed.
        tableModel.fireTableDataChanged();
    }

    /**
     * With GUARD at 0 a ticket passes only if it is not a new ticket on a panel that refuses new
     * ones, is not open and still unaccepted, and shouldShow accepts it. For example, an open
     * accepted ticket that the manager rejects and that has no accepted related ticket is filtered
     * out.
     */
    protected boolean matchesFilter(Order ticket)
    {
        if (BlotterHelper.GUARD == 0)
        {
            if ((ticket.getState() == FixOrderState.N) && !acceptNew)
            {
                return false;
            }
            if (ticket.isOpen() && !ticket.isAccepted())
            {
                return false;
            }
            return shouldShow(ticket);
        }
        return ticket.isOpen();
    }

    public void update(Observable observable, Object arg)
    {
        // The argument must be an Order, or the cast throws.
        Order ticket = (Order) arg;

        if (BlotterHelper.GUARD == 0)
        {
            if (!matchesFilter(ticket))
            {
                return;
            }

            // A matching ticket swaps this panel for ticketObserver as its listener, so its later
            // changes go to the per-ticket observer instead of back here; the row work is deferred
            // through runLater.
            ticket.addListener(ticketObserver);
            ticket.removeListener(this);
        }

        getSession().runLater(new TicketUpdateTask(this, ticket));
    }

    protected void addTicket(Order ticket)
    {
        // The RowKey lookup makes the method idempotent: adding the same ticket twice still gives
        // one row.
        if (tableModel.findRow(new RowKey(ticket)) != null)
        {
            return;
        }
        ContractDetails cd = ticket.getOrderData().id();

        // With GUARD at 0, a ticket without contract details skips the staleness check; a ticket
        // whose details are not current is still added and is only logged.
        if ((BlotterHelper.GUARD != 0) || (cd != null))
        {
            if (!cd.isCurrent())
            {
                StringUtils.logWarning("outdated ticket " + ticket.getTicketNumber() + " receipt time " + cd.toTimeString());
            }
        }
        TicketRow row = new TicketRow(this, tableModel, ticket);
        tableModel.addRow(row);
        ticket.addListener(ticketObserver);
        // The rows are re-sorted and the whole table redrawn after every insert, so each add costs
        // a full sort.
        tableModel.sortRows();
        tableModel.fireTableDataChanged();
        OrderNotifier.notifyChanged(this);
        sendBlotterCrosses(ticket);
        if (BlotterHelper.GUARD == 0)
        {
            // With the attach-related option on, each ticket found by LinkedTicketFilter is
            // refreshed and included in the ticket manager before the manager is told about the
            // added ticket itself.
            if (getSession().getOptions().isAttachRelated())
            {
                TicketIterator i = getSession().getOrderStore().findTickets(new LinkedTicketFilter(this, ticket));
                while (i.hasNext())
                {
                    Order parent = i.next();
                    parent.refresh();
                    ticketManager.includeTicket(parent);

                    if (BlotterHelper.GUARD != 0)
                    {
                        return;
                    }
                }
            }

            ticketManager.onTicketAdded(ticket.getTicketKey());
        }
    }

    /**
     * The row is removed from the model and a deleted-rows event is fired for its index.
     */
    protected void removeTicket(Order ticket)
    {
        ColumnRow row = tableModel.findRow(new RowKey(ticket));
        if (row == null)
        {
            return;
        }

        // The index has to be read before removeRow, because the deleted-rows event reports the
        // row's position before it was removed.
        int r = tableModel.indexOf((JtsRow) row);
        tableModel.removeRow(r);
        ticket.removeListener(ticketObserver);
        tableModel.fireTableRowsDeleted(r, r);
    }

    private void sendBlotterCrosses(Order ticket)
    {
        // A cross needs the session's blotter-cross option. With GUARD at 0 it also needs a
        // crossable instrument, and each exchange whose checkExchange result is not AVAILABLE is
        // skipped; every remaining exchange gets one BlotterCross message.
        if (!getSession().getOptions().isBlotterCrossEnabled())
        {
            return;
        }

        if (BlotterHelper.GUARD == 0)
        {
            if (!ticket.getInstrument().isCrossable())
            {
                return;
            }
        }

        Instrument2 ins = ticket.getInstrument();

        // Unchecked cast: every element of getExchanges must be a String, or the loop throws
        // ClassCastException.
        for (String exchange : (List<String>) ticket.getExchanges())
        {
            if (BlotterHelper.GUARD == 0)
            {
                if (getSession().checkExchange(
                        ins.getSymbol(), exchange, ins.getSecType(), ins.getCurrency(), ins.getLocalSymbol(), null) != ExchangeState.AVAILABLE)
                {
                    continue;
                }
            }

            // send cross
            getSession().getMessageSender().send(
                    ins.getSymbol(), exchange, "BlotterCross", CrossMode.NORMAL);
            if (BlotterHelper.GUARD != 0)
            {
                break;
            }
        }
    }

    public static boolean validateTicket(Component parent, Order ticket, boolean ignoreLimits)
    {
        // Always shows a message box on failure.
        return validateTicketFull(parent, ticket, ignoreLimits, true);
    }

    public static boolean validateTicketFull(Component parent, Order ticket, boolean ignoreLimits, boolean showMessage)
    {
        // With GUARD at 0 the checks run in order: null ticket, then quantity, then active state.
        // The first failure picks the message (shown only when showMessage is true) and returns
        // false.
        if (BlotterHelper.GUARD == 0)
        {
            if (ticket == null)
            {
                if (showMessage)
                {
                    MessageBox.show(parent, ActionTags.NO_TICKET);
                }
                return false;
            }
        }

        // With GUARD at 0 the minimum quantity is 1, or 0 when ignoreLimits is set. A quantity of
        // 0 therefore fails with ignoreLimits false and passes with it true.
        if (ticket.getQuantity() < ((BlotterHelper.GUARD == 0) ? (ignoreLimits ? 0 : 1) : ignoreLimits ? 1 : 0))
        {
            if (BlotterHelper.GUARD != 0)
            {
                return showMessage;
            }
            if (showMessage)
            {
                MessageBox.show(parent, ActionTags.NO_QUANTITY);
            }
            return false;
        }
        boolean active = ticket.getState().isActive();
        if (BlotterHelper.GUARD == 0)
        {
            if (!active)
            {
                if (showMessage)
                {
                    MessageBox.show(parent, ActionTags.TICKET_NOT_ACTIVE);
                }
                return false;
            }
            return true;
        }
        return active;
    }

    /**
     * Decides whether the ticket's quantity goes into the order. It reads this from the named
     * default when one is given, and otherwise from the session default looked up by sec type,
     * destination and side; with GUARD at 0, finding no such default gives false.
     */
    private boolean isDefaultEnabled(Order ticket, NamedDefaultKey ndk)
    {
        if (BlotterHelper.GUARD == 0)
        {
            if (ndk == null)
            {
                OrderDefault optionDefault = getSession().getOrderDefaults().find(
                        ticket.getSecType(), ticket.getDestination(), ticket.getSide());
                if (optionDefault == null)
                {
                    return false;
                }
                return optionDefault.isUseTicketQuantity();
            }
        }

        return ndk.getOrderDefault().isUseTicketQuantity();
    }

    // создает OrderCreator 
    public OrderCreator createOrderCreator(Order ticket, NamedDefaultKey ndk)
    {
        // Returns null when validation fails (after its message box), when the named default uses
        // an auto-stop, or when a short-sale locate is refused, so callers must handle null.
        if (!validateTicket(this, ticket, false))
        {
            return null;
        }

        OrderCreator creator = new OrderCreator(ticket);
        creator.setWindowType(getDefaultOrderType());
        // Stamps the order data with a new ContractDetails, the same type that addTicket checks
        // with isCurrent.
        creator.getOrderData().setTimestamp(new ContractDetails());

        if ((BlotterHelper.GUARD != 0) || (ndk != null))
        {
            // An auto-stop default is refused with a message before anything from the default is
            // applied.
            if (ndk.getOrderDefault().getStopSettings().getAutoStop() != AutoStop.NONE)
            {
                MessageBox.show(this, ActionTags.AUTO_STOP_NOT_SUPPORTED);
                return null;
            }

            creator.applyDefault(ndk.getOrderDefault());
        }

        // The order takes the ticket's quantity when the default allows it, and 0 otherwise. For
        // example, a 300-share ticket with use-ticket-quantity off gives an order quantity of 0
        // when GUARD is 0.
        if (isDefaultEnabled(ticket, ndk))
        {
            creator.setQuantity(ticket.getQuantity());
            if (BlotterHelper.GUARD != 0)
            {
                creator.setQuantity(0);
            }
        }
        else
        {
            creator.setQuantity(0);
        }

        // The order type is set to market. With GUARD at 0 a stop-limit ticket also gets the
        // default price type and a price of Double.MAX_VALUE, and then copyTicketFields copies
        // ticket fields into the order data.
        creator.setOrderType(OrderType.MARKET);

        if (BlotterHelper.GUARD == 0)
        {
            if (ticket.getOrderType()
                    == OrderType.STOP_LIMIT)
            {
                creator.setPriceType(PriceType.DEFAULT);
                creator.setPrice(Double.MAX_VALUE);
            }

            BlotterHelper.copyTicketFields(creator.getOrderData(), ticket, false);
        }

        if (getSession().isKeepTicketAccount())
        {
            creator.setAccount(ticket.getAccount());
        }

        ShortSaleSlot orderSlot = ticket.getShortSaleSlot();

        // With GUARD at 0, a ticket without a short-sale slot returns the creator here. Otherwise
        // the edits below go to the result of copy(), not to the slot object the ticket returns.
        if (BlotterHelper.GUARD == 0)
        {
            if (orderSlot == null)
            {
                return creator;
            }
            orderSlot = ticket.getShortSaleSlot().copy();
        }

        orderSlot.setContractId(ticket.getInstrument().getContractId());
        orderSlot.setShortSaleInfo(ticket.getShortSaleInfo());
        // This takes the quantity already decided above, so it has to stay after the quantity
        // steps.
        orderSlot.setQuantity(creator.getQuantity());

        // An unconfirmed short sale goes to ShortSaleDialog.confirm. A false answer returns null;
        // on a true answer the ticket's slot is read again for isLocated, and its location and
        // status 2 are copied into the order slot.
        if (!ticket.isShortSaleConfirmed())
        {
            boolean located = ShortSaleDialog.confirm(orderSlot,
                    new ShortSaleCallback(this, orderSlot, creator, ticket));

            if (BlotterHelper.GUARD == 0)
            {
                if (!located)
                {
                    return null;
                }
                located = ticket.getShortSaleSlot().isLocated();
            }

            if (located)
            {
                orderSlot.setLocation(ticket.getShortSaleSlot().getLocation());
                orderSlot.setStatus(2);
            }
        }

        creator.setShortSaleSlot(orderSlot);
        return creator;
    }

    void onCancelColumnClicked()
    {
        ticketManager.getActionHandler().cancel(this);
    }

    protected void handlePopup(MouseEvent e)
    {
        ticketManager.getActionHandler().showPopup(this, e);
    }

    /** Sends the ticket's order from this blotter; see submitOrder. */
    public void submit(Order ticket, OrderCreator creator, boolean isAO, boolean popup, trader.order.OrderContext context)
    {
        // Sends with the panel's own orderSource and passes no context on to submitOrder.
        submitOrder(ticket, creator, isAO, popup, orderSource);
    }

    // отправляет ордер по тикету
    public void submitOrder(final Order ticket, OrderCreator creator, boolean isAO, final boolean popup, final OrderSource orderSource)
    {
        boolean combo = isAO;

        // With GUARD at 0, a non-AO ticket on a combo instrument from an external source is not
        // sent: a TicketEntryDialog opens instead and the method returns. Otherwise the creator is
        // made non-interactive and the combo decision comes from the ticket rather than from isAO.
        if (BlotterHelper.GUARD == 0)
        {
            if (!isAO)
            {
                if (ticket.getInstrument().isCombo()
                    && ticket.getSource().isExternal())
                {
                    TicketEntryDialog dialog =
                            new TicketEntryDialog(this, ticket);
                    dialog.show(ticket.getInstrument());
                    return;
                }
            }
            creator.setInteractive(false);
            combo = ticket.isCombo();
        }

        if (combo)
        {
            if ((BlotterHelper.GUARD != 0)
                    || (ticket.hasComboData() && (ticket.getComboData() != null)))
            {
                if (BlotterHelper.GUARD == 0)
                {
                    creator.setComboInfo(ticket.getComboData().getComboInfo());
                }

                // Each non-null leg slot is copied with quantity equal to the order quantity times
                // the leg ratio; for example, 10 with ratio 2 gives 20. Null slots stay null, so
                // oslots keeps the same indexes as the legs.
                ShortSaleSlot[] shslots =
                        ticket.getComboData().getShortSaleSlots(ticket.getLegAction());
                ShortSaleSlot[] oslots =
                        new ShortSaleSlot[shslots.length];

                for (int i = 0; i < shslots.length; i++)
                {
                    if (BlotterHelper.GUARD != 0)
                    {
                        return;
                    }
                    if (shslots[i] == null)
                    {
                        continue;
                    }

                    ComboLeg leg;

                    // Legs come from the ticket when its instrument is a combo, and from the
                    // instrument otherwise.
                    if (BlotterHelper.GUARD == 0)
                    {
                        if (ticket.getInstrument().isCombo())
                        {
                            leg = ticket.getLegs().getLeg(i);
                        }
                        else
                        {
                            leg = ticket.getInstrument().getLegs().getLeg(i);
                        }
                    }
                    else
                    {
                        leg = ticket.getInstrument().getLegs().getLeg(i);
                    }

                    oslots[i] = shslots[i].copy();
                    oslots[i].setQuantity(
                            creator.getQuantity()
                            * leg.getRatio());
                }
                creator.setShortSaleSlots(oslots);
            }
        }

        creator.getOrderData().setOwner(TicketOwnerEntity.TICKET_OWNER);

        // Placement finishes through OrderSubmitCallback, which gets the ticket, popup flag, AO
        // flag and source.
        getSession().getOrderPlacer().place(ticket.getInstrument(), creator, new OrderSubmitCallback(this, ticket, popup, isAO, orderSource));
    }

    public static TabItem[] findTabs(final Order ticket)
    {
        return getSession().getTabManager().findTabs(new TicketTabFilter(ticket));
    }

    public static boolean hasTabs(Order ticket)
    {
        // With GUARD at 0 the count is reduced to 0 or 1 so the low-bit test means at least one
        // tab; for example, 2 tabs become 1 and give true.
        int count = findTabs(ticket).length;
        if (BlotterHelper.GUARD == 0)
        {
            count = count > 0 ? 1 : 0;
        }
        return (count & 1) != 0;
    }

    public void setActive(boolean active)
    {
        // With GUARD at 0 this activates or deactivates the model, never both.
        if (active)
        {
            tableModel.activate();
            if (BlotterHelper.GUARD == 0)
            {
                return;
            }
        }
        tableModel.deactivate();
    }

    public void dispose()
    {
        // Removes the history listener and the view registrations of both the listener and this
        // panel, then destroys the table and model and drops settings; the panel cannot be used
        // afterwards.
        getSession().getOrderStore().removeHistoryListener(historyListener);
        getSession().getOrderStore().removeView(historyListener);
        getSession().getOrderStore().removeView(this);
        table.destroy();
        tableModel.destroy();
        settings = null;
    }

    protected boolean shouldShow(Order ticket)
    {
        // A ticket the manager rejects can still be shown when the show-related option is on and
        // any ticket found by RelatedTicketFilter is accepted; the search stops at the first
        // accepted one.
        boolean show = ticketManager.accepts(ticket);

        if (BlotterHelper.GUARD == 0)
        {
            if (!show)
            {
                if (getSession().getOptions().isShowRelated())
                {
                    TicketIterator i = getSession().getOrderStore().findTickets(new RelatedTicketFilter(this, ticket));
                    while (i.hasNext())
                    {
                        Order parent = i.next();
                        show = ticketManager.accepts(parent);

                        if (BlotterHelper.GUARD != 0)
                        {
                            return show;
                        }
                        if (show)
                        {
                            show = true;
                            break;
                        }
                    }
                }
            }
        }

        return show;
    }

    void refreshLinkedTicket(Order ticket)
    {
        Order linked = ticket;
        // With GUARD at 0, only a ticket that has a linked ticket leads to a refresh of that
        // linked ticket.
        if (BlotterHelper.GUARD == 0)
        {
            if (!ticket.hasLinked())
            {
                return;
            }
            linked = ticket.getLinked();
        }

        if (linked != null)
        {
            scheduleTicketRefresh(ticket.getLinked(), false);
        }
    }

    void refreshRelated(Order ticket)
    {
        boolean related = ticket.hasLinked();

        // With GUARD at 0, the linked ticket goes through removeTicketIfHidden once shouldShow
        // stops accepting it; that method may still keep its row.
        if (BlotterHelper.GUARD == 0)
        {
            if (!related)
            {
                return;
            }
            related = shouldShow(ticket.getLinked());
        }

        if (!related && (ticket.getLinked() != null))
        {
            removeTicketIfHidden(ticket.getLinked());
        }
    }

    /** Whether the order is tracked by the blotter panels, whose tickets they refresh. */
    static boolean isTracked(Order order)
    {
        return order.isTracked();
    }

    protected void scheduleTicketRefresh(Order ticket, boolean delayed)
    {
        // With GUARD at 0 an untracked ticket is ignored. A tracked ticket that fails
        // matchesFilter gets this panel as its listener, so a later change can bring it in through
        // update. A matching ticket is refreshed by a TicketRefreshTask scheduled with delay 100.
        int delay = ticket.isTracked() ? 1 : 0;

        if (BlotterHelper.GUARD == 0)
        {
            if (delay == 0)
            {
                return;
            }

            if (!matchesFilter(ticket))
            {
                ticket.addListener((Observer) this);
                return;
            }
            delay = 100;
        }

        DelayedTask.schedule(delay, new TicketRefreshTask(this, ticket));
        if (BlotterHelper.GUARD == 0)
        {
            return;
        }
        ticket.addListener((Observer) this);
    }

    protected void removeTicketIfHidden(Order ticket)
    {
        // With GUARD at 0, a done ticket that shouldShow still accepts keeps its row, and so does
        // any ticket not in state N while the manager keeps tickets; only otherwise is the row
        // removed.
        if (BlotterHelper.GUARD == 0)
        {
            if (ticket.isDone() && shouldShow(ticket))
            {
                return;
            }
        }

        if ((ticket.getState() != FixOrderState.N) && (BlotterHelper.GUARD == 0) && ticketManager.keepsTickets())
        {
            return;
        }

        removeTicket(ticket);
    }

    /**
     * Static accessors that give the package's tasks, observers and filters access to private
     * state.
     */
    static void accessResetTable(BlotterPanel panel)
    {
        panel.resetTable();
    }

    static BlotterTable accessTableModel(BlotterPanel panel)
    {
        return panel.tableModel;
    }

    static BlotterSettings2 accessSettings(BlotterPanel panel)
    {
        return panel.settings;
    }

    static TicketManager accessTicketManager(BlotterPanel panel)
    {
        return panel.ticketManager;
    }

    // Members the blotter's tables, observers and tasks use.

    /** The session. */
    static AppContext client()
    {
        return getSession();
    }

    static BlotterSettings2 getConfig(BlotterPanel panel)
    {
        return panel.settings;
    }

    public BlotterSettings2 getBlotter()
    {
        return settings;
    }

    /** The source the rows' orders are refreshed for. */
    public EventSource getRefreshSource()
    {
        return eventSource;
    }
}
