/*
 * Turns hotkey actions and table selections into trading operations on an application context:
 * attaching, transmitting, closing, reversing and creating orders, opening tickets, charts and
 * other windows, and exporting tables to CSV. Each handler is fixed at construction to a context,
 * a WindowType origin and a sequence id, and these are stamped onto the orders it creates or
 * transmits. New orders flow through sendOrder, which applies the origin, order reference and
 * sequence id, then the order-default key, and hands the creator to the active page or, when there
 * is none, straight to the order manager. Many actions end in requireValidSelection, which reports
 * an error and throws HotkeyException when nothing was done. Subclasses supply the frame, hotkey
 * manager, columns and selection contexts, and override hooks such as getActivePage and
 * canCreateOrder.
 */
package trader.common.hotkey;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.blotter.BlotterUi;
import feature.blotter.BlotterTab;
import feature.calendars.StreetCalendarDefaultContent;
import feature.configure.ConfigurationPopup;
import feature.configure.order.attached.AttachedOrderDialog;
import feature.configure.plugins.custom.section.AdvisorSection;
import feature.contract.NextContractLookup;
import feature.destination.DestinationType;
import feature.fx.PriceDisplayConfig;
import feature.group.GroupFrame;
import feature.integratedticket.IntegratedTicketView;
import feature.messages.ConfirmationMessages;
import feature.rss.NewsArticleFormatter;
import feature.rss.newswire.NewswireTabFactory;
import feature.selector.TradingFeatures;
import feature.slb.SlbPosition;

import app.brabeto.FxPosition;
import app.brabeto.PortfolioRegistry;

import jalrotor.AccountState;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import norrivio.Attributes;
import norrivio.attribs.AllowTradeThru;
import norrivio.attribs.OrderRef;
import norrivio.attribs.SideReversal;
import norrivio.attribs.UseNetPrice;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;

import lannovio.BookEntry;

import jclient.AppContext;
import jclient.ClickTraderPanel;
import jclient.ClosePosition;
import jclient.ColumnRow;
import jclient.ContractWindow;
import jclient.CustomTable;
import jclient.DialogCloser;
import jclient.GroupRow;
import jclient.Instrument2;
import jclient.MarketState;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderMarker;
import jclient.PanelCloser;
import jclient.PriceType;
import jclient.TabContent;
import jclient.TableContainer;
import jclient.TradingWindow;
import jclient.currency.CurrencyDialog;

import jcolumn.Columns;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import talrenex.ClosePlan;

import jfa.allocations.AllocationParams;

import jfix.OrderUtil;

import pelbetec.AttachCheck;
import pelbetec.ClosePositionAction;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.NextContractAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.ReversePositionAction;
import pelbetec.order.PositionType;
import pelbetec.selection.Context;
import pelbetec.selection.InputDefaults;
import pelbetec.selection.SelectionComponent;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionKey;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import syvivio.OrderType;

import belvalio.AttachedOrderData2;
import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.SpreadFlavor;
import belvalio.WindowGroup;

import jtable.basic.TableFlags;
import jtable.export.CsvExport;
import jtable.export.CsvExportListener;
import jtable.export.CsvExporter;
import jtable.row.AbstractTableRow;

import veldaren.FpDialog;
import veldaren.massedit.MassEditDialog;
import veldaren.massedit.MassEditor;
import veldaren.massedit.OrderModification;

import jutils.ContractDetails;
import jutils.SearchState;
import jutils.StringUtils;

import portfolio.PortfolioQuery;

import trader.action.IActiveLocator;
import trader.alert.AlertHandler;
import trader.alert.data.OrderAlert;
import trader.common.ExternalLinks;
import trader.common.InstrumentList2;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagNG;
import trader.order.AttachCallbacks;
import trader.order.EditorType;
import trader.order.OrderList;
import trader.order.OrderOps;
import trader.order.OrderSettings;
import trader.order.TransmitMode;
import trader.order.UpdatePricesParameters.WhichOrders;
import trader.order.WindowType;
import trader.order.confirm.ConfirmDialog;
import trader.order.entry.OrderEntryMode;
import trader.permticket.PermanentTicketManager;
import trader.tab.TabManager;
import trader.tab.TradeWindow;

import obtator.veldaren.TwsFileChooser;
import obtator.jutils.FileChecks;
import obtator.trader.common.Browser;
import obtator.trader.common.traverse.Traverser;

/**
 * Abstract base for window-specific handlers; the abstract getters give the UI pieces, and most
 * public methods are hotkey entry points that either act right away or start an asynchronous
 * request whose callback is given this handler.
 */
public abstract class HotkeyHandler {

    /**
     * Shared instance built when this class is first initialised; every caller that uses it shares
     * one origin, one sequence id and one lazily built settings popup.
     */
    public static final HotkeyHandler DEFAULT = new DefaultHotkeyHandler();

    /**
     * Protected so subclasses can read it directly; the methods here reach it through getContext,
     * which a subclass may override.
     */
    protected final AppContext context;

    /**
     * Window type stamped on attached, transmitted and created orders; its name becomes the order
     * reference in applyDefaults, and a null origin removes that reference.
     */
    private final WindowType origin;

    /**
     * Zero means no sequence id: applyDefaults then leaves creators alone, and a nonzero value is
     * written only into creators that do not yet carry one.
     */
    private final long sequenceId;

    /**
     * Built on first use by settings() and disposed by clearSettings().
     */
    private ConfigurationPopup settings;

    public static boolean enabled;

    public AppContext getContext() {
        return context;
    }
    public WindowType getOrigin() {
        return origin;
    }

    /**
     * Origin given to close orders built in closeSlbPositions and createCloseOrder; when it is
     * ACTIVITY_MONITOR, createCloseOrder also forces allowModify on.
     */
    protected WindowType getDefaultOrigin() {
        return WindowType.CLOSE;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    /**
     * The account that closePositions closes in and that handleClosePosition checks against.
     */
    public AccountSpec getAccount() {
        return getContext().getCurrentAccount();
    }

    public abstract JFrame getFrame();

    public abstract void refresh();

    public abstract HotkeyMgr getHotkeyMgr();

    public abstract Columns getColumns();

    public abstract Context getSelectionContext();

    /**
     * Hook for subclasses; the base handler blocks no selection.
     */
    public boolean isDisabledFor(SelectionItem[] selection) {
        return false;
    }

    /**
     * Lets go of the hotkey targets held for the key (for the FX trader, a cell's currency); with
     * the flag, their selection is dropped too. A handler that holds no targets has none to let go.
     */
    public void release(String key, boolean deselect) {
    }

    /**
     * Checked by showCalendarContent, which does nothing when this returns false.
     */
    public boolean isAvailable() {
        return true;
    }

    public abstract Context getAlternateContext();

    /**
     * The base handler has no page, so sendOrder goes to the order manager directly,
     * handleSingleSelection does nothing, and collectPages is empty, which makes exportTableToCsv
     * report that there is no table.
     */
    public TabContent getActivePage() {
        return null;    }

    /** What the hotkeys act on now: the active page. */
    public Object getTarget() {
        return getActivePage();
    }

    /** Runs the action in the handler's window; no action does nothing. */
    public void handle(HotkeyAction action) {
        if (action == null) {
            return;
        }
        // A HotkeyException from the action is logged and swallowed, so the caller never sees it.
        try {
            action.execute(getContext(), getFrame());
        } catch (HotkeyException e) {
            obtator.jutils.Log.logException(e);
        }
    }

    /**
     * Uses the AppContext singleton and a sequence id of 0, i.e. no sequence id on created orders.
     */
    public HotkeyHandler(WindowType origin) {
        this(AppContext.getInstance(), origin);
    }

    public HotkeyHandler(final AppContext context, final WindowType origin) {
        this(context, origin, 0L);
    }

    /**
     * All constructors end here; context, origin and sequence id never change afterwards.
     */
    public HotkeyHandler(final AppContext context, WindowType origin, long sequenceId) {
        this.context = context;
        this.origin = origin;
        this.sequenceId = sequenceId;
    }

    /**
     * Hands the order to the order manager together with this handler's origin.
     */
    protected void attachToOrigin(Order order) {
        getContext().getOrderManager().attach(order, origin);
    }

    /**
     * The parameter named context is a Swing component and hides the field; the locator is found
     * by walking up from that component, and when none of its ancestors implements IActiveLocator
     * only a debug line is written and nothing is attached.
     */
    public void applyToActiveLocator(Component context, boolean allowUserModified, boolean onlyEditableFields) {
        IActiveLocator al = (IActiveLocator) HotkeyAction.findAncestor(IActiveLocator.class, context);
        if(al == null) {
            StringUtils.debug("can't locate IActiveLocator implementer");
            return;
        }
        Order asst[] = al.getLocator().getOrders();
        getContext().getOrderManager().attachSelected(asst, origin, allowUserModified, onlyEditableFields);
    }

    /**
     * Attaches every given order under this handler's origin.
     */
    public void attachOrders(Order[] orders) {
        getContext().getOrderManager().attachAll(orders, origin);
    }

    /**
     * Hook run after attachOrderData (on a confirmed dialog), sendAttachedOrder,
     * submitByTypeSimple and a successful submitByType; the base does nothing.
     */
    public void onAttachedOrdersChanged() {
    }

    // Transmit
    public void transmitOrder(Order order) {
        // singleOrder set to true means that any prompt is shown here and the order is transmitted
        // at once instead of only being checked.
        transmitOrderChecked(order, true);
    }

    /**
     * The transmit decision is left to the TransmitCallback, which is given this handler and the
     * order.
     */
    public void confirmAndTransmit(Component source, Order order) {
        ConfirmDialog.show(source, order, new TransmitCallback(this, order));
    }

    /**
     * With singleOrder the order is sent here after any alert prompt; without it only a status is
     * returned and the caller transmits. A null order fails, with a message box for a single order
     * and a debug line in a batch.
     */
    protected TransmitStatus transmitOrderChecked(Order order, boolean singleOrder) {
        if(order == null) {
            if(singleOrder) {
                StringUtils.showMessage(getFrame(), Language.get("Please_select_an_order"));
            } else {
                StringUtils.debug("Can not transmit due to not selected order!");
            }
            return TransmitStatus.FAILED_TO_TRANSMIT;
        }
        getContext().getOrderManager().prepareTransmit(order);
        // If the registry holds a different object under this id, or none, the order is
        // transmitted with its origin left as it is.
        Order current = getContext().getOrderRegistry().findById(order.getOrderId());
        if(current != order) {
            return performTransmit(order, singleOrder);
        }
        // Origins that WindowType.keepsOrigin accepts are never overwritten by this handler's
        // origin.
        if(WindowType.keepsOrigin(order.getOrigin())) {
            return performTransmit(order, singleOrder);
        }
        // EXTERNAL orders keep their origin; every other registered order is re-stamped with this
        // handler's origin before it is sent.
        if(order.getOrigin() != WindowType.EXTERNAL) {
            order.setOrigin(origin);
        }
        return performTransmit(order, singleOrder);
    }

    /**
     * Maps the order's state to a TransmitStatus; only the single-order path sends anything.
     */
    protected TransmitStatus performTransmit(Order order, boolean singleOrder) {
        TransmitStatus ret;
        if(order.canTransmit()) {
            // An alert prompt is needed only when the order has an alert that is not yet
            // confirmed; an order without an alert never needs one.
            boolean needAlert = order.hasAlert() ? !order.isAlertConfirmed() : false;
            if(singleOrder) {
                boolean transmit = true;
                if(needAlert) {
                    // Declining the prompt leaves the alert unacknowledged and yields
                    // FAILED_TO_TRANSMIT without sending.
                    transmit = ConfirmationMessages.CONFIRM_ALERT_ORDER.confirmWithArgs(getFrame(), new String[] {order.getAlertDescription()});
                    if(transmit) {
                        OrderAlert.acknowledge(order);
                    }
                }
                if(transmit) {
                    getContext().getOrderManager().transmit(order);
                }
                ret = transmit ? TransmitStatus.TRANSMITTED : TransmitStatus.FAILED_TO_TRANSMIT;
            } else {
                // Batch path: nothing is sent here; transmitList collects the alert orders and
                // sends the whole list itself.
                ret = needAlert ? TransmitStatus.NEEDS_ALERT_CONFIRMATION : TransmitStatus.TRANSMIT_ALLOWED;
            }
        } else {
            // An order whose canTransmit is false fails in both the single and the batch path.
            StringUtils.error("order can't be submitted this this context");
            ret = TransmitStatus.FAILED_TO_TRANSMIT;
        }
        return ret;
    }

    /**
     * Sends the whole array without any confirmation prompt.
     */
    public void transmitOrders(Order[] asst) {
        transmitOrdersWithConfirm(asst, false);
    }
    public void transmitOrdersWithConfirm(Order[] asst, boolean confirm) {
        // With confirm false the TRANSMIT_PAGE prompt is skipped; with it true, declining sends
        // nothing.
        if(!confirm || ConfirmationMessages.TRANSMIT_PAGE.confirm(getFrame())) {
            getContext().getOrderManager().transmitAll(asst);
        }
    }

    /**
     * Transmits a list in one call after one confirmation; any failure in the checks stops the
     * whole list, and orders with unconfirmed alerts need one more shared confirmation.
     */
    public void transmitList(List orderList) {
        // check that selected orders can be transmitted
        for(Iterator it = orderList.iterator(); it.hasNext();) {
            Order order = (Order)it.next();
             getContext().getOrderManager().prepareTransmit(order);
        }

        // A one-order list skips the TRANSMIT_SELECTED prompt and takes the single-order path with
        // its own alert prompt. An empty list still shows the prompt and ends in transmitAll with
        // an empty array.
        if(orderList.size() == 1) {
            transmitOrder((Order) orderList.get(0));
            return;
        }
        if(!ConfirmationMessages.TRANSMIT_SELECTED.confirm(getFrame())) {
            return;
        }

        boolean transmit = true;
        List needConfirmationAlert = new LinkedList();
        for(Iterator it = orderList.iterator(); it.hasNext();) {
            Order order = (Order)it.next();
            // singleOrder false: each order is only checked and may get its origin rewritten;
            // nothing is transmitted in this loop.
            TransmitStatus status = transmitOrderChecked(order, false);

            if(status == TransmitStatus.NEEDS_ALERT_CONFIRMATION) {
                needConfirmationAlert.add(order);
            } else if(status == TransmitStatus.FAILED_TO_TRANSMIT) {
                // The first failing order aborts the whole list, although earlier orders may
                // already have had their origin rewritten.
                transmit = false;
                break;
            }
        }

        if(!transmit) {
            return;
        }

        // One shared prompt covers every order with an unconfirmed alert; declining sends none of
        // the list, accepting acknowledges each of them.
        if(needConfirmationAlert.size() > 0) {
            if(!ConfirmationMessages.CONFIRM_ALERT_ORDER_AGGREGATED.confirm(getFrame())) {
                return;
            }
            for(Iterator it = needConfirmationAlert.iterator(); it.hasNext();) {
                Order order = (Order) it.next();
                OrderAlert.acknowledge(order);
            }
        }

        // The whole list, including orders whose status was TRANSMIT_ALLOWED, is passed through
        // OrderOps.prepareForTransmit and sent in one transmitAll call.
        Order[] orders = new Order[orderList.size()];
        orderList.toArray(orders);
        getContext().getOrderManager().transmitAll(OrderOps.prepareForTransmit(orders));
    }

    /**
     * Nets the selected orders into one signed position per contract id, switches to the orders'
     * account when it is not current, and passes the positions to the portfolio registry's risk
     * check. Example: two orders on contract 5 with quantities 10 (side 49) and 4 (other side)
     * give one FxPosition of +6.
     */
    public void checkRisk(List orderList)
    {
        Map fxPositionMap = new HashMap();
        String accountId = null;
        for(int i=0, totalCount=orderList.size(); i < totalCount; i++)
        {
            Order order = (Order)orderList.get(i);
            int contractId = order.getContractId();
            int volume = order.getQuantity();
            // Side code 49 counts the quantity as positive and any other side as negative; e.g.
            // quantity 10 gives +10 or -10.
            double factor = volume * (order.getSide() == 49 ? 1 : -1);
            Instrument2 contract = order.getContract();
            // A combo contract contributes only its legs, each under the leg's own contract id;
            // the combo's own id is not added.
            ComboLegs combo = contract == null ? null : contract.getComboLegs();
            if(combo != null)
            {
                for(int j = 0;j < combo.size();j++)
                {
                    ComboLeg leg = combo.get(j);
                    int comboContractId = leg.getContractId();
                    // Leg amount is ratio times the order's signed amount, negated again unless
                    // the leg's side is 49; e.g. order factor -10 with a ratio 2 leg of side 49
                    // gives -20, and with any other leg side +20.
                    double comboVolume = leg.getRatio() * factor;
                    comboVolume *= ((49 == leg.getSide()) ? 1 : -1);
                    accumulatePosition(fxPositionMap, comboContractId, comboVolume);
                }
            } else {
                accumulatePosition(fxPositionMap, contractId, factor);
            }
            // The first order's account wins; later orders from other accounts only produce a
            // warning and are still counted in the same map.
            if(accountId == null) {
                accountId = order.getAccount().getId();
            } else if(!accountId.equals(order.getAccount().getId())) {
                StringUtils.warn("CheckRisk for different accounts! Selected "+accountId);
            }
        }

        if(accountId != null) {
            // Account views that are open are closed before switching, so they are not left
            // showing the previous account.
            if(!StringUtils.areEqual(getContext().getCurrentAccountId(), accountId)) {
                StringUtils.warn("CheckRisk switches account based on order");
                if(getContext().isBrabeToOpen() || getContext().isRiskNavigatorOpen()
                        || getContext().isMarginViewOpen()) {
                    getContext().closeAccountViews();
                }
                getContext().switchAccount(accountId, false);
            }
        }
        // An empty order list reaches here with no account switch and an empty collection.
        PortfolioRegistry.getInstance().checkRisk(fxPositionMap.values());
    }

    /**
     * The map is keyed by the boxed contract id, so amounts for the same id accumulate in one
     * FxPosition; e.g. +10 then -4 leaves +6.
     */
    private void accumulatePosition(Map fxPositionMap, int contractId, double factor) {
        if(fxPositionMap.containsKey(contractId)) {
            FxPosition fxp = (FxPosition)fxPositionMap.get(contractId);
            fxp.setPosition(fxp.getPosition() + factor);
        } else {
            fxPositionMap.put(contractId, new FxPosition(contractId, factor));
        }
    }

    /**
     * Applies the reversed side code only when the SideReversal attribute is applicable to the
     * order; otherwise the order is not touched.
     */
    public void applySideReversal(Order order) {
        if(SideReversal.INSTANCE.isApplicable(order)) {
            SideReversal.apply(order, OrderUtil.reverseSide(order.getSideCode()));
        }
    }

    /**
     * A null selection is ignored. For each item the order is its own order or its related one;
     * items with neither are skipped, and an order is attached only when it is inactive or
     * useDefaultFlags is set.
     */
    public void processSelection(SelectionItem[] selection, boolean useDefaultFlags, SelectionSource source) {
        if(selection == null) {
            return;
        }

        for(int i=0;i<selection.length;i++) {
            final Order order;
            if(selection[i].isOrder()) {
                order = selection[i].getOrder();
            } else {
                order = selection[i].getRelatedOrder() != null ? selection[i].getRelatedOrder() : null;
            }
            if(order != null) {
                if(!order.isActive() || useDefaultFlags) {
                    attachToOrigin(order);
                }
            }
        }
    }

    /**
     * The base handler has no order ticket and only shows the no-ticket message; subclasses
     * override it.
     */
    public void onOrderTicket() {
        StringUtils.showMessage(getFrame(), TagNG.NO_ORDER_TICKET.getText());
    }

    /**
     * Goes through sendOrder, so the origin, order reference, sequence id and order default are
     * applied before submission.
     */
    public void openTicketFor(Instrument2 contract) {
        sendOrder(OrderCreator.forOrigin(origin), contract, TransmitMode.DEFAULT);
    }

    /**
     * Checks run in this order: extended entry first (EXTENDED passed as the composite hint), then
     * a null order dispatched with no hint, then the ticket editor, and the composite dispatcher
     * for everything else.
     */
    public void modifyOrder(Order order) {
        if(order != null && order.needsExtendedEntry()) {
            dispatchToComposite(order, OrderEntryMode.EXTENDED);
            return;
        }
        if(order == null) {
            this.dispatchToComposite(order, (ComponentElement) null);
            return;
        }
        if(order.usesTicketEditor()) {
            getContext().getOrderTicketManager().openOrder(order, null);
            return;
        }
        this.dispatchToComposite(order, (ComponentElement) null);
    }

    /** An action on the order started from the given place: the order is opened for changes. */
    public void handle(Order order, trader.order.entry.OrderEntrySource source) {
        modifyOrder(order);
    }

    /**
     * Final so every entry path ends in the same composite dispatcher of the order manager.
     */
    public final void dispatchToComposite(Order order, ComponentElement hint) {
        getContext().getOrderManager().getCompositeDispatcher().dispatch(order, hint);
    }

    /**
     * The key is not used; the message is the same one that onOrderTicket shows.
     */
    public void showSelectionError(SelectionKey key) {
        StringUtils.showMessage(getFrame(), TagNG.NO_ORDER_TICKET.getText());
    }

    /**
     * Uses a permanent ticket only when the user setting is on and the manager accepts the
     * contract; the window group is taken only when the main frame is a GroupFrame, otherwise
     * null. All other cases open a normal ticket through openTicketFor.
     */
    public void openSelectionTicket(Instrument2 contract, SelectionKey key) {
        if(getContext().getUserSettings().usePermanentTicket()
                && getContext().getFeatures().getPermanentTickets().canOpenContract(contract)) {
            JFrame frame = getContext().getMainFrame();
            PermanentTicketManager tickets = getContext().getFeatures().getPermanentTickets();
            tickets.openContract(contract, frame instanceof GroupFrame ? ((GroupFrame) frame).getWindowGroup() : null, new TabGroup(this, key));
            return;
        }

        openTicketFor(contract);
    }

    /**
     * Prefers a permanent ticket under the same conditions as openSelectionTicket; otherwise falls
     * through the same chain of checks as modifyOrder, with the null and the default cases handed
     * to modifyOrder itself.
     */
    public void sendOrderIfTicket(Order order) {
        if(getContext().getUserSettings().usePermanentTicket()
                && getContext().getFeatures().getPermanentTickets().canOpenOrder(order)) {
            JFrame frame = getContext().getMainFrame();
            WindowGroup group = frame instanceof GroupFrame ? ((GroupFrame) frame).getWindowGroup() : null;
            getContext().getFeatures().getPermanentTickets().openOrder(order, group);
            return;
        }
        if(order != null && order.needsExtendedEntry()) {
            dispatchToComposite(order, OrderEntryMode.EXTENDED);
            return;
        }
        if(order == null) {
            modifyOrder(order);
            return;
        }
        if(order.usesTicketEditor()) {
            getContext().getOrderTicketManager().openOrder(order, null);
            return;
        }
        modifyOrder(order);
    }

    /**
     * Reports through showError, which subclasses may override, before throwing; a true result
     * does nothing.
     */
    protected void requireValidSelection(boolean result) throws HotkeyException {
        if(!result) {
            showError(Language.get("please_select_valid_ticker"));
            throw HotkeyException.invalidSelection();
        }
    }

    /**
     * Collects the contracts of the non-order items in selection order into an array.
     */
    private Instrument2[] collectContracts(SelectionItem[] selection) {
        InstrumentList2 contractList = new InstrumentList2();
        for(int i=0;i<selection.length;i++) {
            SelectionItem item = selection[i];
            if(!item.isOrder()) {
                contractList.add(item.getContract());
            }
        }
        return contractList.toArray();
    }

    /**
     * Closes the selected positions; fails with the selection error when no position item can be
     * closed, when the user refuses to close a core position, or when no contract was collected.
     */
    public void handleClosePosition(HotkeyAction list, SelectionItem[] selection) throws HotkeyException {
        boolean result = false;
        SelectionItem[] positionSelection
                = InputDefaults.filter(selection, SelectionPredicate.POSITION);

        if(ClosePositionAction.canClose(positionSelection, getAccount())) {
            Instrument2[] contracts = collectContracts(positionSelection);
            EditorType editorType = EditorType.ORDER_TICKET;
            // The editor type comes from the item only when the unfiltered selection has exactly
            // one entry; otherwise ORDER_TICKET is used.
            if(selection != null && selection.length == 1) {
                editorType = selection[0].getEditorType();
            }
            if(canClosePositions(contracts)) {
                result = closePositions(contracts,
                        list.allowsModify(),
                        editorType, InputDefaults.getKey(selection));
            }
        }
        requireValidSelection(result);
    }

    /**
     * Only when the core position check is on and the account is not a master account; the first
     * core position found triggers one question whose answer decides for all contracts.
     */
    private boolean canClosePositions(Instrument2[] contracts) {
        if(getContext().isCorePositionCheckEnabled() && !getContext().getCurrentAccount().isMaster()) {
            for(Instrument2 contract : contracts) {
                if(getContext().getPositionManager().isCorePosition(contract.getConid())) {
                    return ConfirmationMessages.CLOSING_CORE_POSITION.ask();
                }
            }
        }
        return true;
    }

    public boolean closePositions(Instrument2[] contracts, boolean allowModify,
            EditorType editorType, SelectionKey selectionKey) {
        return closePositionsForAccount(getAccount(), contracts, allowModify, editorType, selectionKey, TransmitMode.DEFAULT);
    }

    /**
     * An empty array returns false. Otherwise true means only that the portfolio query was
     * started; the close orders are created later by the CloseCallback, which carries the account,
     * editor type, key and transmit mode.
     */
    public final boolean closePositionsForAccount(AccountSpec account, Instrument2[] contracts,
            boolean allowModify, EditorType editorType, SelectionKey selectionKey, TransmitMode transmitMode) {
        if(contracts.length == 0) {
            return false;
        }

        new PortfolioQuery(getFrame(), contracts,
                new CloseCallback(this, account, allowModify, editorType, selectionKey, transmitMode))
                        .start(account, true);

        return true;
    }

    /**
     * Requests the bid/ask midpoint price with the value 2000; the close itself happens in
     * MidpointCloseCallback, which receives every argument given here.
     */
    public final void requestMidpointClose(AccountSpec account,
            Instrument2 contract,
            boolean isIOC,
            boolean allowModify,
            ClosePosition closePosition,
            boolean useLimit,
            EditorType editorType, SelectionKey key, TransmitMode transmitMode) {

        contract.getPriceService().requestPrice(PriceType.BIDASK_MIDPOINT, 2000,
                new MidpointCloseCallback(this,
                        account, contract, allowModify, closePosition, isIOC, useLimit, editorType, key, transmitMode));
    }

    /**
     * SLB contracts go to closeSlbPositions instead. For others the ClosePlan's long and short
     * amounts each yield their own close order when nonzero, so a contract holding both sides gets
     * two orders and a flat one gets none.
     */
    private final void closeOnePosition(AccountSpec account, Instrument2 contract,
            boolean allowModify, ClosePosition closePosition,
            boolean isIOC, boolean useLimit, EditorType editorType,
            SelectionKey key, TransmitMode transmitMode) {
        if(contract.isSlb()) {
            closeSlbPositions(account, contract, allowModify, transmitMode, closePosition);
            return;
        }

        ClosePlan plan = new ClosePlan(account, contract);
        if(plan.getLongAmount() != 0.0D) {
            createCloseOrder(account, contract,
                    plan.getLongAmount(), isIOC, allowModify,
                    closePosition, useLimit, editorType, key, transmitMode);

        }

        if(plan.getShortAmount()  != 0.0D) {
            createCloseOrder(account, contract,
                    plan.getShortAmount(), isIOC, allowModify,
                    closePosition, useLimit, editorType, key, transmitMode);
        }
    }

    /**
     * Builds one close order per SLB position in the portfolio entry, with blank position effect,
     * default order type, SLB close type, the loan id, the position's quantity and an absolute
     * price equal to its price. A null creator is skipped silently; editor type and selection key
     * are not applied here.
     */
    private void closeSlbPositions(AccountSpec account, Instrument2 contract, boolean allowModify,
            TransmitMode transmitMode, ClosePosition closePosition) {
        for(SlbPosition slb : (List<SlbPosition>) PortfolioType.IB.portfolio().getEntry(contract.getConid()).getSlbPositions()) {
            OrderCreator creator = OrderCreator.forClose(contract,
                    account, slb.getPosition(),
                    100,
                    getDefaultOrigin(), closePosition);
            if(creator != null) {
            creator.setPositionEffect(' ');
            creator.setOrderType(OrderType.DEFAULT_TYPE);
            creator.getAttributes().setSlbOrderType(SLBOrderTypeEnum.CLOSE);
            creator.getAttributes().setLoanId(slb.getLoanId());
            creator.setQuantity(slb.getQuantity());
            creator.setPriceType(PriceType.ABSOLUTE);
            creator.setAllowModify(allowModify);
            creator.setPrice(slb.getPrice());
            sendOrder(creator, contract, transmitMode);
            }
        }
    }

    private void createCloseOrder(AccountSpec account,
            Instrument2 contract,
            double positionValue,
            boolean isIOC,
            boolean allowModify,
            ClosePosition closePosition,
            boolean useLimit, EditorType editorType, SelectionKey key, TransmitMode transmitMode) {

        // The creator may be null, in which case the user is told that the close order cannot be
        // created.
        OrderCreator oie = OrderCreator.forClose(contract,
                account, positionValue, 100,
                getDefaultOrigin(), closePosition);

        TradeWindow parent = getContext().getTradeWindow();
        if(oie != null) {
            // With useLimit the type is reset to DEFAULT_TYPE; otherwise the creator keeps the
            // type that forClose chose.
            if(useLimit) {
                oie.setOrderType(OrderType.DEFAULT_TYPE);
            }
            // Close orders built for the ACTIVITY_MONITOR default origin are always modifiable,
            // whatever the caller asked.
            oie.setAllowModify(allowModify || getDefaultOrigin() == WindowType.ACTIVITY_MONITOR);
            oie.setImmediateOrCancel(isIOC);
            oie.setEditorType(editorType);
            oie.setSelectionKey(key);
            sendOrder(oie, contract, transmitMode);
        } else {
            StringUtils.showMessage(parent, Language.get("Close_order_cannot_be_created"));
        }
    }

    /**
     * Order items are skipped; every other item gets a reverse creator sized by the action's
     * percentage, and items for which no creator is built are skipped. The error is raised only
     * when no order at all was sent.
     */
    public final void reversePosition(ReversePositionAction list, SelectionItem[] selection) throws HotkeyException {
        boolean result = false;
        for(int i=0;i<selection.length;i++) {
            SelectionItem item = selection[i];
            if(item.isOrder()) {
                continue;
            }
            OrderCreator oie = OrderCreator.forReverse(item.getContract(),
                        list.getPercentage());
            if(oie != null) {
                oie.setAllowModify(list.allowsModify());
                sendOrder(oie, item.getContract(), TransmitMode.DEFAULT);
                result = true;
            }
        }
        requireValidSelection(result);
    }

    /**
     * Reverses positions with a computed size. With the position manager's spos mode on, the side
     * comes from the action's position type and size from an allocation percentage; otherwise side
     * and size come from each contract's current position.
     */
    public final void reversePositionWithSize(ReversePositionAction list, SelectionItem[] selection) throws HotkeyException {
        boolean result = false;
        boolean isSposEnabled = getContext().getPositionManager().isSposEnabled();
        char positionType = '0';
        if(isSposEnabled) {
            if(list.getPositionType() == PositionType.LONG) positionType = '2';
            else if(list.getPositionType() == PositionType.SHORT) positionType = '1';
            else {
                StringUtils.error("Unable to create Reverse Position executor - position type is not specified:"+list.getPositionType());
                return;
            }
        }

        // Example: percentage 100 gives -(100+100)/100 = -2.0, so a position of 300 becomes a
        // quantity of 600 after rounding and abs; percentage 50 with a position of -40 gives -1.5
        // * -40 = 60.
        double speedPercentage = -(100.0 + list.getPercentage()) / 100.0;

        // Decided by the raw selection length, including order items that are skipped below.
        ClosePosition closePosition = (selection.length == 1)
        ? ClosePosition.CLOSE_SINGLE_POSITION
        : ClosePosition.CLOSE_MULTI_POSITIONS;

        for(int i=0;i<selection.length;i++) {
            SelectionItem item = selection[i];
            if(item.isOrder() || item.getContract() == null) {
                continue;
            }
            OrderCreator oie = new OrderCreator(WindowType.REVERSE);
            if(isSposEnabled) {
                oie.setAllocation(AllocationParams.forPercentage(list.getPercentage()));
            } else {
                // Without spos, contracts with no position are skipped, and the side is '2' for a
                // positive size and '1' otherwise.
                if(!item.getContract().getMarketData().getPosition().hasPosition()) {
                    continue;
                }
                positionType = item.getContract().getMarketData().getPosition().getSize() > 0 ? '2':'1';
                oie.setQuantity(Math.abs(FxPosition.round(speedPercentage * item.getContract().getMarketData().getPosition().getSize())));
            }
            oie.setSide(positionType);
            oie.setClosePosition(closePosition);
            oie.setAllowModify(list.allowsModify());
            sendOrder(oie, item.getContract(), TransmitMode.DEFAULT);
            result = true;
        }
        requireValidSelection(result);
    }

    /**
     * Acts only on a single item that matches the predicate; the market data snapshot result goes
     * to an OrderListener bound to the active page, and without a page nothing is requested.
     */
    public void handleSingleSelection(SelectionItem[] selection, SelectionPredicate predicate) throws HotkeyException {
        if(selection == null) return;
        if(selection.length != 1 || !predicate.matches(selection[0])) {
            return;
        }

        Instrument2 contract = selection[0].getContract();
        final TabContent tab = getActivePage();

        if(tab != null) {
            contract.getMarketData().requestSnapshot(new OrderListener(this, tab, contract));
        }
    }


    /**
     * Only one path returns normally: a single non-future item while the active page is editing,
     * which stops the edit. A future, an idle page, no page, or a selection that is not exactly
     * one item all end in the selection error and exception.
     */
    public void handleSelectionCheck(SelectionItem[] selection) throws HotkeyException {
        if(selection.length != 1) {
            requireValidSelection(false);
            return;
        }
        boolean result = selection[0].getContract().getSecurityType().isFuture();

        if(!result && getActivePage() != null && getActivePage().isEditing()) {
            getActivePage().stopEditing();
            return;
        }

        requireValidSelection(false);
    }

    /**
     * Starts a next-contract lookup for each item that matches the filter and has a contract with
     * market data; the target comes from the action per security type and the result goes to a
     * ResolvedValue for that item. The error is raised only when no lookup started.
     */
    public final void rollToNextContract(NextContractAction list, SelectionItem[] selection,
                                         SelectionPredicate filter) throws HotkeyException {

        boolean modified = false;
        for(int i=0;i<selection.length;i++) {
            if(filter.matches(selection[i])
                    && selection[i].getContract() != null
                    && selection[i].getContract().getMarketData() != null) {
                NextContractLookup.create(selection[i].getContract(),
                        new ResolvedValue(this, selection[i]),
                        list.getTargetFor(selection[i].getContract().getSecurityType()),
                        list.getMonthsAhead(), list.isKeepExchange(), list.isTransmit()).start();
                modified = true;
            }
        }
        requireValidSelection(modified);
    }

    protected void customizeOrder(OrderCreator oie) {
    }

    public void onRecenter() {
    }

    protected boolean canCreateOrder(SelectionItem[] selection) {
        return true;
    }

    /**
     * Rejects the selection when the action cannot handle it or canCreateOrder refuses it;
     * otherwise the first non-header item supplies the contract for the action's prepared creator.
     */
    public void createOrder(CreateOrderAction list, SelectionItem[] selection) throws HotkeyException {

        boolean result = list.canHandle(selection);
        if(!result || !canCreateOrder(selection)) {
            requireValidSelection(false);
            return;
        }

        SelectionItem item = null;
        for(int i=0, s=selection.length;i<s;i++) {
            item = selection[i];
            if(!item.isHeader()) {
                break;
            }
            item = null;
        }

        OrderCreator creator = list.getCreator();
        Instrument2 contract = item.getContract();
        creator = list.prepare(creator, item);
        // SLB portfolio orders wait for a locate and are sent by its callback; all others are sent
        // now, with the default key of the first selection entry, which may be a header.
        if(!attachCreator(list, contract, creator, item)) {
            sendOrder(creator, selection[0].getDefaultKey(), contract, new CreateOrderCallback(this, list));
        }
    }

    public void onCreateOrder(SelectionItem[] selection) {
    }

    /** The same as createOrder for selection items, for the selected items of a window. */
    public void createOrder(CreateOrderAction list, pelbetec.selection.SelectedItem[] selection) throws HotkeyException {
        createOrder(list, (SelectionItem[]) selection);
    }

    /**
     * Sends the order the creator makes for the instrument, with the handler's defaults, through
     * the active page; a MODIFY creator changes the order it was made from the same way.
     */
    public void submitCreator(OrderCreator creator, Instrument2 instrument, trader.order.ModifyType modifyType) {
        sendOrder(creator, instrument, TransmitMode.DEFAULT);
    }


    /**
     * True only for SLB contracts whose selection came from the account portfolio context; then
     * the locate request's PortfolioOrderCallback carries the order forward and createOrder does
     * not send it itself.
     */
    private boolean attachCreator(CreateOrderAction list, Instrument2 contrct, OrderCreator creator, SelectionItem item) {
        boolean result = false;
        boolean allowsShort = contrct.isSlb();
        // only for portfolio finance may attach to SLB position
        if(allowsShort && item.getSource().getContext() == Context.ACCOUNT_PORTFOLIO) {
            getContext().getFeatures().getSlbManager().requestLocate(new PortfolioOrderCallback(this, contrct, creator, item, list));
            result = true;
        }
        return result;
    }

    /**
     * Builds an order from a market depth book entry using the action's creator as a template. A
     * zero quantity takes the entry's size, and MKT_DEPTH_PRICE becomes an absolute price equal to
     * the entry's price.
     */
    public void createOrderFromTemplate(final CreateOrderAction list, BookEntry entry) {
        OrderCreator creator = (list.getCreator()).copy();
        // sendOrder's applyDefaults replaces this origin unless WindowType.keepsOrigin accepts
        // MARKET_DEPTH.
        creator.setOrigin(WindowType.MARKET_DEPTH);
        if(creator.getQuantity() == 0) {
            creator.setQuantity(entry.getSize());
        }
        if(creator.getPriceType() == PriceType.MKT_DEPTH_PRICE) {
            creator.setPriceType(PriceType.ABSOLUTE);
            creator.setPrice(entry.getPrice());
        }

        // The contract's exchange is used unless its valid exchange list contains SMART anywhere
        // as a substring, e.g. a list with SMART among others routes to SMART.
        if(entry.getContract().getValidExchanges() == null) {
            creator.setExchange(entry.getContract().getExchange());
        } else if(entry.getContract().getValidExchanges().indexOf("SMART") >= 0) {
            creator.setExchange("SMART");
        } else {
            creator.setExchange(entry.getContract().getExchange());
        }
        sendOrder(creator, entry.getContract(), new CreateOrderCallback(this, list));
    }

    /**
     * Sends with no default key, so with order defaults enabled the creator's order default is
     * cleared.
     */
    public void sendOrder(OrderCreator creator, Instrument2 contract, TransmitMode transmitMode) {
        sendOrder(creator, null, contract, transmitMode);
    }

    /**
     * Order of steps: origin, order reference and sequence id first, then the order default for
     * the key, then submission through the active page.
     */
    public void sendOrder(OrderCreator creator, NamedDefaultKey key, Instrument2 contract, TransmitMode transmitMode) {
        applyDefaults(creator);
        applyOrderDefault(creator, key);
        submitCreatorWithKey(contract, creator, getActivePage(), transmitMode);
    }

    /**
     * With the feature off the order default is cleared even when a key is given; with it on, a
     * null key also clears it.
     */
    protected void applyOrderDefault(OrderCreator creator, NamedDefaultKey key) {
        if(getContext().getFeatureSelector().isEnabled(TradingFeatures.ORDER_DEFAULTS)) {
            creator.setOrderDefault(key == null ? null : key.getOrderDefault());
        } else {
            creator.setOrderDefault((OrderDefault)null);
        }
    }

    /**
     * Origins accepted by keepsOrigin, and PRESERVED, stay; all others become this handler's
     * origin. Example for the sequence id: a handler with id 7 writes 7 into a creator that has
     * none and leaves a creator already holding 3 unchanged.
     */
    public void applyDefaults(OrderCreator creator) {
        WindowType creatorOrigin = creator.getOrigin();
        if(!WindowType.keepsOrigin(creatorOrigin) && creatorOrigin != WindowType.PRESERVED) {
            creator.setOrigin(origin);
        }
        // A null or empty origin name removes any order reference the creator carried instead of
        // leaving it behind.
        if(!StringUtils.isNotEmpty(getOriginName())) {
            creator.getAttributes().remove(OrderRef.INSTANCE);
        } else {
            creator.getAttributes().setOrderRef(getOriginName());
        }
        if(sequenceId == 0L) {
            return;
        }
        Attributes attributes = creator.getAttributes();
        if(attributes.hasSequenceId()) {
            return;
        }
        creator.getAttributes().setSequenceId(sequenceId);
    }

    protected String getOriginName() {
        return (origin == null)
                ? null : origin.getName();
    }

    /**
     * With a page the creator is first prepared by the page and its result handled by a
     * SendCallback; without one the order manager submits it directly with the mode passed through
     * adjustTransmitMode, which the page path does not call.
     */
    protected void submitCreatorWithKey(Instrument2 contract, OrderCreator creator,
            TabContent tab, TransmitMode transmitMode) {
        if(tab != null) {
            tab.prepareCreator(creator);
            tab.submit(contract, creator, new SendCallback(this, contract, creator, tab, transmitMode));
        } else {
            getContext().getOrderManager().submit(contract, creator, tab, adjustTransmitMode(transmitMode));
        }
    }

    /**
     * Hook for subclasses; the base returns the mode unchanged.
     */
    protected TransmitMode adjustTransmitMode(TransmitMode transmitMode) {
        return transmitMode;
    }

    /**
     * Requests a locate for the selection's key; the HistoryRequest callback receives this
     * handler, the selection and the action. A selection the action refuses raises the selection
     * error.
     */
    public void preBorrowShares(PreBorrowSharesAction list, SelectionList selection) throws HotkeyException {
        boolean result = list.canHandle(selection.getItems());
        if(result) {
            SelectionKey key = selection.getKey();
            getContext().getFeatures().getSlbManager().requestLocateFor(
                    new HistoryRequest(this, selection, list), key);
        } else {
            requireValidSelection(result);
        }
    }

    /**
     * Same pattern as preBorrowShares, with a LoanSharesCallback and no selection key.
     */
    public void loanShares(LoanSharesAction list, SelectionItem[] selection) throws HotkeyException {
        boolean result = list.canHandle(selection);
        if(result) {
            getContext().getFeatures().getSlbManager().requestLocate(new LoanSharesCallback(this, list, selection));
        } else {
            requireValidSelection(result);
        }
    }

    /**
     * Opens the click trader panel for the selection's contracts; an empty contract list raises
     * the selection error.
     */
    public final void sendToPositionTool(SelectionItem[] selection) throws HotkeyException {
        Instrument2[] contracts = InputDefaults.getContracts(selection);
        if(contracts.length > 0) {
            ClickTraderPanel.INSTANCE.open(getContext().getMainFrame(), 15, contracts);
        } else { 
            requireValidSelection(false);
        }
    }

    /**
     * An empty selection opens one ticket for the empty instrument. Otherwise tickets open one by
     * one under the UI lock; once 1000 are open the user is told and the rest are skipped.
     */
    public final void openSelectedTickets(SelectionList selection) throws HotkeyException {
        boolean result = false;
        final SelectionKey key = selection.getKey();
        if(selection.isEmpty()) {
            getContext().getTicketLauncher().openTicket(Instrument2.EMPTY, null, key);
            result = true;
        } else { 
            for(int i=0;i<selection.size();i++) {
                // no more than 1000 tickets are opened at once
                if(i >= 1000) {
                    ConfirmationMessages.OPEN_MORE_DEEP_RECORD_FRAMES_HEADER.show(new String[]{"1000"});
                    break;
                }

                synchronized(StringUtils.getUiLock()) {
                    getContext().getTicketLauncher().openTicket(((SelectionItem) selection.get(i)).getContract(), null, key);
                    result = true;
                }
            }
        }
        requireValidSelection(result);
    }

    /**
     * Adds each selected contract under the selection key; with nothing selected a single call
     * with a null contract is made instead.
     */
    public final void addToQuoteMonitor(SelectionList selection) { 
        final SelectionKey key = selection.getKey();
        {
            boolean hasValue = false;
            for(SelectionItem item : (Iterable<SelectionItem>) selection) {
                getContext().getQuoteMonitor().addContract(item.getContract(), key);
                hasValue = true;
            }
            if(!hasValue) {
                getContext().getQuoteMonitor().addContract(null, key);
            }
        }
    }

    /**
     * Opens a spread flavor per selected contract; an empty selection opens an empty one for the
     * key.
     */
    public final void applySpreadFlavor(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        {
            boolean hasValue = false;
            for(SelectionItem item : (Iterable<SelectionItem>) selection) {
                SpreadFlavor.open(getContext(), item.getContract(), key);
                hasValue = true;
            }
            if(!hasValue) {
                SpreadFlavor.openEmpty(getContext(), key);
            }
        }
    }

    /**
     * Opens each contract in the tab manager under the key; an empty selection makes one call with
     * a null contract.
     */
    public final void applyToTabGroup(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        {
            TabManager m = getContext().getFeatures().getTabManager();
            boolean hasValue = false;
            for(SelectionItem item : (Iterable<SelectionItem>) selection) {
                m.openContract(item.getContract(), key);
                hasValue = true;
            }
            if(!hasValue) {
                m.openContract((Instrument2) null, key);
            }
        }
    }

    /**
     * One chart per selected contract; with none, one chart call with a null contract for the key.
     */
    public final void openChartsForSelection(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        {
            boolean hasValue = false;
            for(SelectionItem item : (Iterable<SelectionItem>) selection) {
                getContext().getChartLauncher().openChart(item.getContract(), null, key);
                hasValue = true;
            }
            if(!hasValue) {
                getContext().getChartLauncher().openChart(null, null, key);
            }
        }
    }

    /**
     * Only the first item is used. Goes through AppContext.getInstance rather than getContext, so
     * a handler built with another context still uses the singleton's ticket manager.
     */
    public final void showFirstOrderSelection(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        if(selection.isEmpty()) {
            AppContext.getInstance().getOrderTicketManager().openTicket(null, null, key);
            return;
        }
        SelectionItem item = (SelectionItem) selection.get(0);
        AppContext.getInstance().getOrderTicketManager().openTicket(item.getOrder(), item.getContract(), key);
    }

    /**
     * An item's order takes priority over its contract; items with neither are skipped. At most
     * 1000 items are opened, and when nothing was opened an empty-instrument ticket is shown.
     */
    public void openIntegratedTickets(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        final IntegratedTicketView kb = getContext().getFeatures().getIntegratedTicket();
        boolean hasValue = false;
        for(int i=0;i < selection.size();i++) {
            // no more than 1000 tickets are opened at once
            if(i >= 1000) {
                ConfirmationMessages.OPEN_MORE_DEEP_RECORD_FRAMES_HEADER.show(new String[]{"1000"});
                break;
            }
            final SelectionItem item = (SelectionItem) selection.get(i);
            Order order = item.getOrder();
            if(order != null) {
                kb.openOrder(order, key);
                hasValue = true;
                continue;
            }
            final Instrument2 contract = item.getContract();
            if(contract != null) {
                kb.openContract(contract, key);
                hasValue = true;
            }
        }
        if(!hasValue) {
            kb.openContract(Instrument2.EMPTY, key);
        }
    }

    /**
     * Finds or creates the user tab for the blotter configuration and key, then looks up its
     * BlotterTab; null when either step finds nothing.
     */
    private BlotterTab blotterTab(SelectionKey key) {
            TradeWindow tab = getContext().getFeatures().getTabManager().findOrCreateTab(false, getContext().getBlotterConfig(),
                    null, DestinationType.USER, key);
            if(tab == null) {
                return null;
            }
            BlotterTab blotter = (BlotterTab) tab.findTabable(BlotterTab.class, new BlotterTabLookup(this));
            return blotter;
    }

    /**
     * Does nothing without orders in the selection; otherwise brings the blotter forward and
     * selects those same orders in its table.
     */
    public void showBlotterSelection(SelectionList selection) {
        if(selection.hasOrders()) {
            BlotterTab blotter = blotterTab(selection.getKey());
            if(blotter == null) {
                StringUtils.debug("Error: can't find blotter tabable");
                return;
            }
            blotter.activate();
            blotter.getTable().getSelectionModel().select(selection.getOrders());
        }
    }

    /**
     * Adds every selected contract; an empty selection only opens the fundamentals window.
     */
    public final void addToFundamentals(SelectionItem[] selection) {
        boolean result = false;
        for(int i=0;i < selection.length;i++) {
            getContext().getFeatures().getFundamentals().addContract(selection[i].getContract());
            result = true;
        }

        if(!result) {
            getContext().getFeatures().getFundamentals().open();
        }
    }

    /**
     * Selects each contract under the key; with nothing selected the selector is just opened for
     * the key.
     */
    public final void selectContract(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        {
            boolean hasValue = false;
            for(SelectionItem item : (Iterable<SelectionItem>) selection) {
                getContext().getFeatures().getContractSelector().select(item.getContract(), key);
                hasValue = true;
            }
            if(!hasValue) {
                getContext().getFeatures().getContractSelector().open(key);
            }
        }
    }

    public final void showPortfolioCalendar(SelectionItem[] selection) {
        getContext().getFeatures().getPortfolioCalendar().show(selection);
    }

    /**
     * Only the first item matching the contract predicate is analyzed; none raises the selection
     * error.
     */
    public final void analyzeFirstContract(SelectionItem[] selection) throws HotkeyException {
        boolean result = false;
        for(int i=0;i<selection.length;i++) {
            if(SelectionPredicate.CONTRACT.matches(selection[i])) {
                getContext().getFeatures().getContractAnalyzer().analyze(selection[i].getContract());
                result = true;
                break;
            }
        }
        requireValidSelection(result);
    }

    public final void onShowPortfolioCalendar() {
        getContext().getFeatures().getPortfolioCalendar().open();
    }

    public void showSection() {
        AdvisorSection.selectAdvisorTag(getContext(), TagNG.ADVISOR_SECTION);
    }

    public void onRemoveZeroPosition() {
        StringUtils.error("can't remove zero position from this window");
    }

    /**
     * An empty selection clears the active contract; otherwise the first item's contract becomes
     * active.
     */
    public void onPostAction(SelectionItem[] selection) {
        if(selection.length == 0) {
            getContext().clearActiveContract();
            return;
        }
        getContext().setActiveContract(selection[0].getContract());
    }

    /**
     * The base only logs; requireValidSelection and openMassEdit report through here.
     */
    public void showError(String message) {
        StringUtils.error(message);
    }

    public final AlertHandler findAlertHandler(OrderAlert alert) {
        return getContext().getFeatures().getAlertManager().getHandler(alert);
    }

    /** The handler of an order's alert; an alert that is not an order alert has none. */
    public final AlertHandler findAlertHandler(trader.alert.data.Alert alert) {
        return alert instanceof OrderAlert ? findAlertHandler((OrderAlert) alert) : null;
    }

    /**
     * The AttachListener is given this handler and registered on the order with the order manager.
     */
    public void attachOrderListener(Order order) {
        getContext().getOrderManager().addListener(order, new AttachListener(this));
    }
    /**
     * Only DEFAULT_TYPE and MARKET orders are accepted. The order carries a marker while the
     * dialog is open, and the dialog's result is applied and the marker cleared only when the
     * dialog was confirmed.
     */
    public void openFpDialog(Order order) {
        if(order.getOrderType() != OrderType.DEFAULT_TYPE
                && order.getOrderType() != OrderType.MARKET) {
            StringUtils.showMessage(getFrame(), Language.get("MainWin_Inf_6"));
            return;
        }

        order.setMarker(new OrderMarker(order));

        FpDialog fp = new FpDialog(order, getFrame());
        if(!fp.isConfirmed()) {
            return;
        }
        getContext().getFeatureSelector().markUsed(TradingFeatures.FP_DIALOG);
        fp.getResult().apply();
        order.setMarker((OrderMarker) null);
    }

    /**
     * The modified flag is read before restore, so an update is sent when the order was modified
     * before, or when it is still modified after restore and reset.
     */
    public final void restoreOrder(Order order) {
        if(order == null) {
            StringUtils.error("Error: no order to restore");
            return;
        }

        boolean modified = order.isModified();
        order.restore();
        order.resetState();
        if(modified) {
            getContext().getOrderUpdater().update(order);
            return;
        }
        if(order.isModified()) {
            getContext().getOrderUpdater().update(order);
        }
    }

    /**
     * Attaches children through a callback that collects them into a list, then lets the dialog
     * confirm that list. A MARKET_IF_TOUCHED attached type builds a bracket from the profit taker
     * and stop loss resolved against the basis; any other type attaches one child of that type,
     * and the first child is always attached as well.
     */
    public void attachOrderData(Order order) {
        OrderType type = OrderOps.getAttachedType(order);
        OrderList r_ = new OrderList();
        AttachedOrderCallback callback = new AttachedOrderCallback(this, r_);

        if(type == OrderType.MARKET_IF_TOUCHED) {
            AttachedOrderData2 attach = order.getSettings().getAttachedOrderData();
            OrderOps.attachBracket(order, attach.getProfitTaker().resolve(attach.getBasis()),
                    attach.getStopLoss().resolve(attach.getBasis()), origin, callback);
        } else {
            OrderOps.attachOfType(order, type, origin, callback);
        }
        OrderOps.attachFirstChild(order, origin, callback);
        if(AttachedOrderDialog.confirm(order, r_)) {
            onAttachedOrdersChanged();
        }
    }

    /**
     * Attaches a MARKET child through submitByTypeSimple, then runs the hook.
     */
    public final void submitAsMarket(Order order) {
        submitByTypeSimple(order, OrderType.MARKET);
    }
    /**
     * Opens the attached order dialog with the order's attached data and the default callbacks;
     * nothing is attached here directly.
     */
    public final void editAttached(Order order) {
        AttachedOrderDialog.edit(order.getSettings().getAttachedOrderData(), order, origin, AttachCallbacks.DEFAULT);
    }
    /**
     * Attaches the profit taker and stop loss bracket, both resolved against the basis, with the
     * default callbacks.
     */
    public final void sendAttachedOrder(Order order) {
        AttachedOrderData2 attach = order.getSettings().getAttachedOrderData();
        OrderOps.attachBracket(order, attach.getProfitTaker().resolve(attach.getBasis()),
                attach.getStopLoss().resolve(attach.getBasis()), origin, AttachCallbacks.DEFAULT);
        onAttachedOrdersChanged();
    }

    /**
     * When the attached data fails its check only the first child is attached; otherwise
     * attachWithCheck runs with the flag false.
     */
    public final void sendAttachedWithFlag(Order order) {
        AttachedOrderData2 attachedData = order.getSettings().getAttachedOrderData();
        AttachCheck check = attachedData.check((OrderDefault) null);
        if(!check.isValid()) {
            OrderOps.attachFirstChild(order, origin, AttachCallbacks.DEFAULT);
        } else {
            OrderOps.attachWithCheck(order, origin, attachedData, AttachedOrderDialog.resolveParams(attachedData, order),
                    false, check, AttachCallbacks.DEFAULT);
        }
    }

    /**
     * Mirrors sendAttachedWithFlag: a failing check attaches the alternate child, a passing one
     * calls attachWithCheck with the flag true.
     */
    public final void cancelAttachedOrder(Order order) {
        AttachedOrderData2 attachedData = order.getSettings().getAttachedOrderData();
        AttachCheck check = attachedData.check((OrderDefault) null);

        if(!check.isValid()) {
            OrderOps.attachAlternateChild(order, origin, AttachCallbacks.DEFAULT);
        } else {
            OrderOps.attachWithCheck(order, origin, attachedData, AttachedOrderDialog.resolveParams(attachedData, order),
                    true, check, AttachCallbacks.DEFAULT);
        }
    }

    public final void submitAsVariant(Order order) {
        submitByTypeSimple(order, OrderType.VARIANT);
    }

    /**
     * Like sendAttachedOrder plus the trailing part of the attached data; the hook is not called
     * here.
     */
    public void sendAttachedWithTrailing(Order order) {
        AttachedOrderData2 attachedData = order.getSettings().getAttachedOrderData();
        OrderOps.attachTriple(order, attachedData.getProfitTaker().resolve(attachedData.getBasis()),
                attachedData.getStopLoss().resolve(attachedData.getBasis()), attachedData.getTrailing(), origin, AttachCallbacks.DEFAULT);
    }

    /**
     * Attaches the first child via submitByType.
     */
    public final void attachDefaultChild(Order order) {
        submitByType(order, OrderType.DEFAULT_TYPE);
    }
    /**
     * Attaches the second child via submitByType.
     */
    public final void attachStopLimitChild(Order order) {
        submitByType(order, OrderType.STOP_LIMIT);
    }

    /**
     * These four pass the order straight to the order manager's router.
     */
    public final void routeOrder(Order order) {
        getContext().getOrderManager().getRouter().route(order);
    }
    public final void rerouteOrder(Order order) {
        getContext().getOrderManager().getRouter().reroute(order);
    }
    public final void holdOrder(Order order) {
        getContext().getOrderManager().getRouter().hold(order);
    }
    public final void releaseOrder(Order order) {
        getContext().getOrderManager().getRouter().release(order);
    }

    /**
     * DEFAULT_TYPE attaches the first child and STOP_LIMIT the second; any other type leaves
     * nothing attached. When nothing is attached the user gets the one-child message and the hook
     * is skipped.
     */
    protected void submitByType(Order order, OrderType orderType) {
        Order attached = null;
        if(orderType == OrderType.DEFAULT_TYPE) {
            attached = OrderOps.attachFirstChild(order, origin, AttachCallbacks.DEFAULT);
        } else if(orderType == OrderType.STOP_LIMIT) {
            attached = OrderOps.attachSecondChild(order, origin, AttachCallbacks.DEFAULT);
        }
        if(attached == null) {
            StringUtils.showMessage(getFrame(), Language.get("Only_one_imc_child_allowed"));
            return;
        }
        onAttachedOrdersChanged();
    }

    /**
     * Unlike submitByType, runs the hook without checking whether a child was attached.
     */
    protected void submitByTypeSimple(Order order, OrderType orderType) {
        OrderOps.attachOfType(order, orderType, origin, AttachCallbacks.DEFAULT);
        onAttachedOrdersChanged();
    }

    /**
     * Records the contract in the recent contracts list.
     */
    public void updateContract(Instrument2 contract) {
        getContext().getRecentContracts().add(contract);
    }

    /**
     * Selects and scrolls to an empty row of a table component; other components are ignored. With
     * top, the selected row is used when it is empty, otherwise the first empty row that is not a
     * group row.
     */
    public void selectAndScrollRow(Component component, boolean top) {
        if(!(component instanceof TableFlags)) {
            return;
        }

        int row = -1;
        ColumnRow selectedRow = null;
        TableFlags flags = (TableFlags) component;
        if(top) {
            selectedRow = ((ColumnRow)flags.getSelectedRowObject());
            if(selectedRow.getData() == null) {
                row = flags.getSelectedRow();
            } else {
                // first empty row that is not a group row
                for(int i=0;i<flags.getRowCount();i++) {
                    selectedRow = (ColumnRow) flags.getRowModel().getRow(i, 0);
                    if(selectedRow.getData() == null && !(selectedRow instanceof GroupRow)) {
                        row = i;
                        break;
                    }
                }
            }
        } else {
            // topmost row of the trailing block of empty rows and group rows
            for(int i=flags.getRowCount() - 1;i>=0;--i) {
                selectedRow = (ColumnRow) flags.getRowModel().getRow(i, 0);
                if(selectedRow.getData() != null && !(selectedRow instanceof GroupRow)) {
                    break;
                }
                row = i;
            }
        }
        // No row found: auto scroll is turned on and the last row is used.
        if(row == -1) {
            getContext().getCurrentPage().setAutoScroll(true);
            row = flags.getRowCount() - 1;
        }

        flags.resetSelection();
        // Columns come from the last row examined above; when neither column id is in its set
        // nothing is selected or scrolled.
        int column = selectedRow.getColumnSet().getColumns().indexOf(0);
        if(column == -1) {
            column = selectedRow.getColumnSet().getColumns().indexOf(99);
        }
        if(column == -1) {
            return;
        }
        flags.scrollRectToVisible(flags.getCellRect(row, column, true));
        flags.selectCell(row, column);
    }

    /**
     * With exactly one selected row the column index for id 3210 is looked up (stored in a
     * variable named selectedRow) and a click is simulated there; other counts go to a
     * TableSelectionHandler.
     */
    public void handleTableSelection(SelectionSource sourceComponent) {
        SelectionComponent component = sourceComponent.getComponent();
        if(!(component instanceof TableFlags)) return;

        TableFlags flags = (TableFlags) component;
        if(flags.getSelectedRowCount() == 1) {
            int selectedRow = ((AbstractTableRow)flags.getRowModel()).getColumnModel().indexOfColumn(3210);
            simulateRowClick(flags, selectedRow);
            return;
        }
        new TableSelectionHandler(flags).run(flags);
    }

    /**
     * Flips the net price flag when the order supports it; turning it off also resets the
     * trade-through attribute. Only rows 1 up to rowCount-1 of the active page are repainted.
     */
    public void toggleUseNetPrice(Order order) {
        if(order != null && UseNetPrice.INSTANCE.isSupported(order)) {
            Attributes attributes = order.getAttributes();
            attributes.setUseNetPrice(!order.getAttributes().isUseNetPrice());
            if(!order.getAttributes().isUseNetPrice()) {
                AllowTradeThru.INSTANCE.reset(order, order.getAttributes());
            }
            TabContent tab = getActivePage();
            if(tab == null) {
                return;
            }
            int row = tab.indexOf(order);
            if(row <= 0) {
                return;
            }
            if(row < tab.getRowCount()) {
                tab.getTable().dataTableModel().fireTableRowsUpdated(row, row);
            }
        }
    }

    /**
     * Same as handleTableSelection with column id 3180 and the alternate handler.
     */
    public void handleTableSelectionAlt(SelectionSource sourceComponent) {
        SelectionComponent component = sourceComponent.getComponent();
        if(!(component instanceof TableFlags)) return;
        TableFlags flags = (TableFlags) component;
        if(flags.getSelectedRowCount() == 1) {
            int selectedRow = ((AbstractTableRow)flags.getRowModel()).getColumnModel().indexOfColumn(3180);
            simulateRowClick(flags, selectedRow);
            return;
        }
        new TableSelectionAltHandler(flags).run(flags);
    }

    /**
     * Skips the click when the column was not found or the selected row is not a ColumnRow with an
     * instrument; otherwise a click at the selected row and the given column is simulated, with a
     * RowClickCallback.
     */
    public void simulateRowClick(final TableFlags flags, final int selectedRow) {
        if(selectedRow == -1 ||
                !(flags.getSelectedRowObject() instanceof ColumnRow) ||
                ((ColumnRow)flags.getSelectedRowObject()).getInstrument() == null) {
            return;
        }

        flags.simulateUserClick(flags.getSelectedRow(),
                selectedRow, new RowClickCallback(this, flags));
    }

    /**
     * Shows the selection's contracts as a newswire collection for the group; an empty set throws
     * without calling showError.
     */
    public void addToWindowGroup(SelectionItem[] items, WindowGroup group) throws HotkeyException {
        Set set = InputDefaults.getContractSet(items, true);
        if(set.size() > 0) {
            NewswireTabFactory.showCollection(set, group);
        } else {
            throw HotkeyException.invalidSelection();
        }
    }

    /**
     * Applies an icon for each headline to the component; no market states throws the invalid
     * selection exception without showing an error.
     */
    public final void openRssForSelection(SelectionItem[] items, Component component) throws HotkeyException {
        MarketState[] selectionArticles = InputDefaults.getMarketStates(items);
        if(selectionArticles.length > 0) {
            for(int i=0;i<selectionArticles.length;i++) {
                NewsArticleFormatter.applyIcon(component, selectionArticles[i].getHeadline());
            }
        } else {
            throw HotkeyException.invalidSelection();
        }
    }

    /**
     * These three only write a debug line naming this handler.
     */
    public void showUnavailableForHotkey(SelectionItem[] selection, Component source) {
        StringUtils.debug("not available for this hotkey handler ["+this+"]");
    }

    public void showUnavailableForComponent(SelectionItem[] selection, Component source) {
        StringUtils.debug("not available for this hotkey handler ["+this+"]");
    }

    public void onCloseOrderWizard(Component component) {
        StringUtils.debug("not available for this hotkey handler ["+this+"]");
    }

    /**
     * Builds the query part, e.g. site X and conid 1234 give
     * ?action=Details&site=X&conid=1234&detlev=2&sess= followed by a session id.
     */
    private String buildDetailsUrl(String tld, Instrument2 contract) {
        return "?action=Details&site="+tld+"&conid="+contract.getConid()+"&detlev=2"
            +"&sess="+new ContractDetails().getSessionId();
    }
    /**
     * Synthetic contracts are skipped. Internal links open the details link with a fixed site;
     * otherwise the configured description URL is prefixed to the query with the branding site,
     * and an empty URL only logs an error.
     */
    public final void showBlotterConfig(Instrument2 contract) {
        if(contract.isSynthetic()) {
            return;
        }
        if(getContext().usesInternalLinks()) {
            ExternalLinks.CONTRACT_DETAILS.open(buildDetailsUrl("IB", contract));
            return;
        }
        String url = getContext().getUrls().getContractDescriptionUrl();
        if(StringUtils.isNotEmpty(url)) {
            Browser.open(url + buildDetailsUrl(getContext().getBranding().getSite(), contract));
            return;
        }
        StringUtils.error("Error: missing contract_description entry in tag 6321");
    }

    /**
     * The account comes only from a CustomTable page: an all-accounts state, like any other
     * component, leaves it null. Nothing opens without a contract or when contract windows are
     * disabled.
     */
    public final void openPopupForSelection(SelectionItem selection) {

        Instrument2 contract = selection.getContract();
        if(contract == null || !getContext().isContractWindowEnabled()) {
            return;
        }

        AccountSpec account = null;
        SelectionComponent component = selection.getSource().getComponent();
        if(component instanceof CustomTable) {
            AccountState state = ((CustomTable) component).page().getAccountState();
            account = state.isAll() ? null : state.getAccount();
        }
        ContractWindow window = new ContractWindow(getContext().getMainWindow(),
                    contract.getConid(),
                    contract.getSymbol(), account, contract.getLocalSymbol());
        window.setVisible(true);
    }

    public void onAddBlankRow(SelectionComponent source) {
        StringUtils.warn("onAddBlankRow() not supported for  " + source);
    }

    /**
     * Adds a row for a new symbol to the table of the component; with useCurrentIfBlank a blank
     * entry takes the current row's symbol. Handlers of tables that take symbols override it.
     */
    public void addSymbol(Component source, boolean useCurrentIfBlank) {
        StringUtils.warn("addSymbol() not supported for  " + source);
    }

    public final void dismissDialog(DialogCloser close) {
        close.close();
    }

    public final void dismissPanel(PanelCloser close) {
        close.close();
    }

    /**
     * Exports the handler's pages to CSV after row count, file choice and overwrite checks; the
     * export runs in a CsvExporter reporting to a CsvExportListener.
     */
    public final void exportTableToCsv(Component component) {

        // Messages are shown over the enclosing table container when there is one, otherwise over
        // the component itself.
        Component airTable = HotkeyAction.findAncestor(TableContainer.class, component);
        Component context = airTable == null ? component : airTable;
        Map pagesAndTables = collectPages();
        if(pagesAndTables == null || pagesAndTables.isEmpty()) {
            StringUtils.showMessage(context, TagNG.EXPORT_FAILED.format(":"+TagNG.NO_TABLE));
            return;
        }
        // counting stops once more than 1000 rows are found
        long rowCount = 0;
        for(Iterator it = pagesAndTables.keySet().iterator();it.hasNext() && (rowCount <= 1000);) {
            TabContent tab = (TabContent) it.next();
            for(Iterator cit = tab.getModel().getRows().iterator();cit.hasNext() && (rowCount <= 1000);) {
                ColumnRow row = (ColumnRow) cit.next();
                if(row instanceof ColumnRow && CsvExport.ROW_FILTER.accepts(row)) {
                    rowCount++;
                }
            }
        }

        // More than 1000 rows needs a confirmation; zero rows shows the nothing-to-export message.
        if(rowCount > 1000) {
            String params = ConfirmationMessages.CONFIRM_MANY_TICKETS_WHEN_EXPORT_DESC.getMessage().format(new String[]{String.valueOf(1000)});
            if(!ConfirmationMessages.CONFIRM_MANY_TICKETS_DESC.confirmText(params)) {
                return;
            }
        } else if(rowCount <= 0) {
            StringUtils.showMessage(context, TagNG.NOTHING_TO_EXPORT.getText());
            return;
        }

        TwsFileChooser fileChooser = new TwsFileChooser(CsvExport.getDefaultDirectory());
        fileChooser.setFileFilter(CsvExport.CSV_FILTER);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle(TagNG.EXPORT_TITLE.getText());

        // Any result other than 0 from the save dialog, such as cancel, ends the export.
        if(fileChooser.showSaveDialog(context) != 0) {
            return;
        }

        String path = fileChooser.getSelectedFile().getAbsolutePath();
        if(StringUtils.isInvalidPath(path)) {
            StringUtils.showError(context, TagNG.EXPORT_TITLE.getText());
            return;
        }

        // The suffix check ignores case: data.CSV is kept as it is, while data becomes data.csv.
        if(!path.toLowerCase().endsWith(".csv"))
        {
            path = path + ".csv";
        }

        final File file = new File(path);
        boolean exists = file.exists();

        // An existing file needs an overwrite confirmation and must pass the writability check,
        // whose messages are shown when it fails.
        if(exists) {
            exists = StringUtils.confirm(context, TagNG.FILE_EXISTS.getText());
            if(!exists) {
                return;
            }
            StringBuilder lines = new StringBuilder();
            if(FileChecks.canWrite(file, lines) == false ) {
                StringUtils.showMessage(context, TagNG.EXPORT_FAILED.format(":"+System.getProperty("line.separator")+lines.toString()));
                return;
            }
        }

        CsvExporter exporter =
             new CsvExporter(pagesAndTables, new CsvExportListener(component, pagesAndTables, path));
        exporter.start();

    }

    /**
     * The base exports only the active page mapped to its table; the map is empty without a page,
     * which exportTableToCsv treats as no table.
     */
    protected Map collectPages() {
        Map hashMap = new HashMap();
        TabContent tab = getActivePage();
        if(tab != null) {
            hashMap.put(tab, tab.getTable());
        }
        return hashMap;
    }

    /**
     * Gets or creates the price display configuration for the contract, saves the configurations,
     * then opens that configuration's page in the main frame.
     */
    public final void showPriceDisplay(Instrument2 contract) {
        PriceDisplayConfig mdc =
            getContext().getConfiguration().getDisplay().getMarketData().getPriceDisplayConfigs().getFor(contract, true);
        getContext().getConfiguration().getDisplay().getMarketData().getPriceDisplayConfigs().save();
        getContext().getPageManager().open(mdc.getPage().getId(), getContext().getMainFrame());
    }

    /**
     * Shows the settings popup at the component with this handler's hotkey manager and columns,
     * unless isAvailable is false.
     */
    public final void showCalendarContent(Component component) {
        if(!isAvailable()) {
            return;
        }
        settings().show(component, getHotkeyMgr(), getColumns());
    }

    /** Shows the hotkey popup at the component. */
    public final void showPopup(Component component) {
        showCalendarContent(component);
    }

    public final void openCurrencyDialog(Instrument2 contract) {
        new CurrencyDialog(getContext().getMainFrame(), contract);
    }

    /**
     * When refresh is false the user is asked and the answer decides; a request is sent only when
     * the result is true, with a PriceCallback for this handler.
     */
    public void refreshPositionsIfNeeded(Instrument2 contract, boolean refresh) {
        if(!refresh) {
            refresh = ConfirmationMessages.ALARM_REMOVE.ask();
        }
        if(refresh) {
            contract.getMarketData().getPositionRequest().send(new PriceCallback(this));
        }
    }

    /**
     * Uses the singleton's current page, or its parent page when it has one. Stored order settings
     * that are invalid are replaced with new ones; the price update is applied only when the
     * dialog returns true, but the settings are stored either way.
     */
    public void onUpdatePrices() {
        TabContent tab = AppContext.getInstance().getCurrentPage();
        if(tab == null) {
            StringUtils.debug("Current page not identified");
            return;
        }
        if(tab.getParentPage() != null) {
            tab = tab.getParentPage();
        }

        OrderSettings os = getContext().getConfiguration().getOrderSettingsStore().load();
        if(!os.isValid()) {
            os = new OrderSettings();
        }

        MassEditDialog dialog = new MassEditDialog(getFrame(), true, os, tab.getEditContext());
        if(dialog.showDialog()) {
            tab.applyPriceUpdate(os);
        }
        getContext().getConfiguration().getOrderSettingsStore().store(os);
    }

    /**
     * Only order items are wrapped into modifications and sent to one mass editor; when there are
     * none the error is shown and an invalid order exception thrown.
     */
    public void openMassEdit(SelectionItem[] selection, OrderSettings settings) throws HotkeyException {

        boolean result = false;
        List list = new ArrayList();
        for(int i = 0;i < selection.length;i++) {
            SelectionItem tqp = selection[i];
            if(!tqp.isOrder()) {
                continue;
            }

            OrderModification modification = new OrderModification();
            modification.setOrder(tqp.getOrder());
            list.add(modification);
            result = true;
        }

        if(!list.isEmpty()) {
            new MassEditor(list, settings).start();
        }

        if(!result) {
            showError(Language.get("please_select_valid_order"));
            throw HotkeyException.invalidOrder();
        }
    }

    /**
     * Skips inactive orders for OPEN_ORDERS_ONLY and active ones for INACTIVE_ORDERS_ONLY; any
     * other setting keeps all. Nothing starts when every order is filtered out.
     */
    public void openMassEditOrders(Order[] orders, OrderSettings settings) {
        List list = new ArrayList();
        for(int i = 0;i < orders.length;i++) {
            if((settings.getWhichOrders() == WhichOrders.OPEN_ORDERS_ONLY
                    && !orders[i].isActive()) ||
                    (settings.getWhichOrders() == WhichOrders.INACTIVE_ORDERS_ONLY
                    && orders[i].isActive())) {
                continue;
            }

            OrderModification modification = new OrderModification();
            modification.setOrder(orders[i]);

            list.add(modification);
        }

        if(!list.isEmpty()) {
            new MassEditor(list, settings).start();
        }
    }

    /**
     * Built on the first call and reused afterwards.
     */
    public ConfigurationPopup settings() {
        if(settings == null) settings = new ConfigurationPopup();
        return settings;
    }

    /**
     * The field is not cleared, so a later settings call returns the same popup object.
     */
    public void clearSettings() {
        if(settings != null) {
            settings.dispose();
        }
    }

    /**
     * The base handler accepts no selection; subclasses override it.
     */
    public boolean canHandleSelection(SelectionItem[] selection) {
        return false;
    }

    /**
     * Traverses the main window with a fresh search state that the TraverseCallback shares during
     * the run.
     */
    public void onActivateSearchControl() {
        TradingWindow win = getContext().getMainWindow();
        final SearchState state = new SearchState(false);
        Traverser.create(new TraverseCallback(this, state, win), win).run();
    }

    public void onAddFundamentals() {
        getContext().getFeatures().getFundamentals().open();
    }

    /**
     * Needs a non-empty selection and a blotter tab; the creator gets this handler's origin, the
     * side, the key and the blotter defaults, and is sent for the first item's contract with a
     * BlotterCallback.
     */
    public void openBlotterOrder(SelectionList selection, char side) {
        if(selection.size() > 0) {
            BlotterTab blotter = blotterTab(selection.getKey());
            if(blotter != null) {
                OrderCreator creator = new OrderCreator(getOrigin());
                creator.setSide(side);
                creator.setSelectionKey(selection.getKey());
                BlotterUi.applyDefaults(creator, getContext().getBlotterConfig());
                sendOrder(creator, ((SelectionItem) selection.get(0)).getContract(), new BlotterCallback(this, blotter));
            }
        }
    }

    /**
     * Goes through the AppContext singleton, not this handler's context.
     */
    public void handOffOrder(Order order) {
        AppContext.getInstance().getOrderManager().handOff(order);
    }

    /**
     * Opens the FX news URL only when it is set; otherwise nothing happens.
     */
    public void onNewsFx() {
        String url = AppContext.getInstance().getUrls().getFxNewsUrl();
        if(StringUtils.isNotEmpty(url)) {
            Browser.open(url);
        }
    }

    /**
     * Same as onNewsFx for the OIR news URL.
     */
    public void onNewsOir() {
        String url = AppContext.getInstance().getUrls().getOirNewsUrl();
        if(StringUtils.isNotEmpty(url)) {
            Browser.open(url);
        }
    }

    /**
     * Shows news for each contract under the key; an empty selection makes one call with a null
     * contract.
     */
    public void showNewsForSelection(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        {
            boolean hasValue = false;
            for(SelectionItem item : (Iterable<SelectionItem>) selection) {
                getContext().getFeatures().getNewsWindow().showContract(item.getContract(), key);
                hasValue = true;
            }
            if(!hasValue) {
                getContext().getFeatures().getNewsWindow().showContract(null, key);
            }
        }
    }

    public void onShowCalendar(StreetCalendarDefaultContent calendarContent) {
        getContext().getFeatures().getCalendars().showCalendar(calendarContent);
    }

    public void onShowGroup(WindowGroup group) {
        getContext().getFeatures().getGroupManager().show(group);
    }

    public void openScanner(SelectionKey key) {
        getContext().getFeatures().getScannerManager().open(key, false);
    }

    /**
     * Shows each contract in the quote monitor; an empty selection makes one call with a null
     * contract.
     */
    public final void showInQuoteMonitor(SelectionList selection) {
        final SelectionKey key = selection.getKey();
        {
            boolean hasValue = false;
            for(SelectionItem item : (Iterable<SelectionItem>) selection) {
                getContext().getQuoteMonitor().showContract(item.getContract(), key);
                hasValue = true;
            }
            if(!hasValue) {
                getContext().getQuoteMonitor().showContract((Instrument2) null, key);
            }
        }
    }

    public void showActivityMonitor(ActivityMonitorContentType contentType) {
        getContext().getFeatures().getActivityMonitor().show(contentType);
    }

    /**
     * Package-level static bridge so classes in this package, such as the close callbacks, can
     * call the private closeOnePosition of a given handler.
     */
    static void accessCloseOnePosition(HotkeyHandler handler, AccountSpec account, Instrument2 contract,
            boolean allowModify, ClosePosition closePosition, boolean isIOC, boolean useLimit,
            EditorType editorType, SelectionKey key, TransmitMode transmitMode) {
        handler.closeOnePosition(account, contract, allowModify, closePosition, isIOC, useLimit, editorType, key, transmitMode);
    }

    /** The outcome of checking (and possibly transmitting) an order from a hotkey. */
    public enum TransmitStatus {
        /**
         * Single-order path only: the order was sent.
         */
        TRANSMITTED,
        /**
         * Batch path: the order may be sent and needs no alert prompt.
         */
        TRANSMIT_ALLOWED,
        /**
         * Batch path: the order has an alert not yet confirmed.
         */
        NEEDS_ALERT_CONFIRMATION,
        /**
         * A null order, a declined prompt, or an order whose canTransmit is false.
         */
        FAILED_TO_TRANSMIT
    }

    /**
     * Cancels the session's open orders: all of them when all is set, otherwise those that came
     * from this handler's window type. With confirm set, the user is asked first.
     */
    public void cancelAllOrders(java.awt.Component owner, boolean confirm, boolean all) {
        // Iterating a copy keeps the loop independent of any change cancel makes to the manager's
        // collection; without all, only orders whose origin is this handler's origin are kept.
        java.util.List<Order> open = new java.util.ArrayList<Order>(getContext().getOrderManager().getOrders());
        if (!all) {
            open.removeIf(order -> order.getOrigin() != getOrigin());
        }
        // With nothing to cancel the user is never prompted.
        if (open.isEmpty()) {
            return;
        }
        if (confirm && javax.swing.JOptionPane.showConfirmDialog(owner, "Cancel " + open.size() + " order(s)?", "Cancel All",
                javax.swing.JOptionPane.YES_NO_OPTION) != javax.swing.JOptionPane.YES_OPTION) {
            return;
        }
        // Each order is cancelled with this handler's origin, including orders kept by the all
        // flag that came from other windows.
        for (Order order : open) {
            getContext().getOrderManager().cancel(order, getOrigin());
        }
    }
}
