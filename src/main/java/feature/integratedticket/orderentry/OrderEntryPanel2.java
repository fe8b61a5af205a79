/*
 * Drives the integrated ticket's order entry for one contract: a combo box holds order contexts,
 * which are the contract's working orders plus one manual default context, and one of them is
 * current. Opening a contract detaches observers, releases manual orders, builds a new order and
 * applies defaults with a listener that holds the panel, order and contract; opened then makes
 * that order the manual default and loads the contract's orders. Window callbacks for TIF, order
 * type, side, submit and activate edit or send the current order, and the TIF and order type
 * handlers are guarded by the window's updating flag. Helper classes reach private state and
 * actions through the static accessors at the end.
 */
package feature.integratedticket.orderentry;

import feature.clearing.ClearingDefaults;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.AddLiquidity;
import norrivio.attribs.RoutedOrderId;
import norrivio.attribs.SideReversal;
import norrivio.attribs.holder.AttributeHolder;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import jclient.OrderCreator;
import jclient.ShortSaleSlot;
import jclient.Order;
import jclient.AppContext;
import jclient.Contract2;
import jclient.OrderListener;

import jfa.allocations.AllocationParams;

import jfix.FixOrderState;
import jfix.OrderUtil;
import jfix.TifUtil;

import pelbetec.selection.HotkeySelection;

import syvivio.OrderType;

import belvalio.OrderDefault;

import veldaren.SelectionListener;
import veldaren.TwsComboBox;

import jutils.StringUtils;

import trader.action.OrderSource;
import trader.common.TraderException;
import trader.order.DefaultsListener;
import trader.order.PriceCalculator;
import trader.order.SmartRoutingDefaultCreator;
import trader.order.SubmitMode;
import trader.order.WindowType;
import trader.order.proc.PriceRounder;

public class OrderEntryPanel2 implements OrderSource {
	private final OrderEntryWindow window;

	/**
	 * Attached to every order loadOrders fetches, whether it lands in the combo or in pending;
	 * removeListeners detaches it from both.
	 */
	private final Observer observer = new OrderObserver(this);
	private final OrderListener orderListener = new PanelOrderListener(this);
	private final HotkeySelection selection;
	private final SelectionListener selectionListener = new ContextSelectionListener(this);
	/**
	 * Contexts for the contract's orders that are not in a working state; they stay out of the
	 * combo but still carry the observer, and removeOrder drops them here.
	 */
	private final List pending = new ArrayList();
	/**
	 * Orders the combo's contexts, and loadOrders also uses it to pick the maximum context as the
	 * initial selection.
	 */
	private final Comparator comparator = new ContextComparator();

	/**
	 * The context whose session the callbacks edit or send; it starts as the default context and
	 * is replaced in selectContext and opened.
	 */
	private OrderContext current;
	/**
	 * The manual context; its sequence is kept equal to the last combo index after every model
	 * change.
	 */
	private OrderContext defaultContext;
	/**
	 * Either NONE or an ExistingOrderState for an order chosen as the entry; it decides canSubmit,
	 * prepare and configure on submit, and which keys acceptsKey lets through.
	 */
	private OrderEntryState entryState;

	protected Order currentOrder() {
		return current.getSession();
	}

	protected OrderContext currentContext() {
		return current;
	}

	public Order getEntryOrder() {
		return entryState.getOrder();
	}

	protected SelectionListener listener() {
		return selectionListener;
	}

	public OrderEntryPanel2(OrderEntryWindow w,
			HotkeySelection listener) {
		entryState = OrderEntryState.NONE;
		window = w;
		selection = listener;
		// Registered for the panel's lifetime; dispose removes it.
		AppContext.getInstance().getOrderRegistry().addOrderListener(orderListener);
		// Before any contract is opened, the default is a placeholder order on the empty contract
		// with the TEST window type, so current is never null.
		Order manualOrder = new Order(Contract2.EMPTY,
				WindowType.TEST);
		manualOrder.setOwner(SwingUtilities.getWindowAncestor(window));
		defaultContext = new OrderContext(manualOrder, true);
		current = defaultContext;
		selection.update();
	}

	public void open(Contract2 contract) {
		// Observers come off the old orders while the combo still lists them, before the manual
		// orders are released and the new order is built.
		removeListeners();
		clearEntryState();
		clearCurrent();

		Order order = new Order(contract, WindowType.INTEGRATED_TICKET);
		order.setOwner(SwingUtilities.getWindowAncestor(window));
		applyDefaults(order, new OpenDefaultsListener(this, order, contract));
	}

	// callbacks -------------------------------------------------------------
	protected boolean onTifChanged() {
		// Returns true when the order now holds the chosen TIF or the combo was reset to the
		// order's TIF. It returns false while the window is already updating, or when the TIF was
		// rejected and the combo reverted.
		boolean result = false;
		if (window.isUpdating())
			return result;
		// The flag makes the combo changes below return early from this handler instead of
		// re-entering it; the finally block clears it even when a call throws.
		window.setUpdating(true);
		try {
			TwsComboBox combo = window.getTifCombo();
			Object item = combo.getSelectedItem();
			if (item instanceof String) {
				String value = (String) window.getTifCombo().getSelectedItem();
				if (!currentOrder().supports(AttributeHolder.forTif(
						currentOrder(), TifUtil.fromText(value)))) {
					combo.setSelectedItem(TifUtil
							.toText(currentOrder().getValidTif()));
				} else {
					current.getSession().setTif(TifUtil.fromText(value));
					window.tifChanged();
					result = true;
				}
			} else {
				combo.setValue(TifUtil.toText(current.getSession()
						.getTif()));
				result = true;
			}
		} finally {
			window.setUpdating(false);
		}
		return result;
	}

	protected boolean onOrderTypeChanged() {
		boolean result = false;
		if (window.isUpdating())
			return result;
		window.setUpdating(true);
		try {
			// An unsupported type puts the order's valid type back into the combo and returns
			// false; the finally block still clears the updating flag.
			if (!currentOrder().supports(AttributeHolder.forOrderType(
					currentOrder(), window.getSelectedOrderType()))) {
				window.getOrderTypeCombo().setSelectedItem(
						currentOrder().getValidOrderType());
				return result;
			}
			OrderType type = window.getSelectedOrderType();
			current.getSession().setFixOrderType(type.getFixType());
			// The type's liquidity attribute is added only when AddLiquidity applies to the
			// session.
			if (AddLiquidity.INSTANCE.appliesTo(current.getSession()))
				current.getSession().getAttributes()
						.addAttribute(type.getLiquidityAttribute());
			window.getOrderCombo().repaint();
			result = true;
		} finally {
			window.setUpdating(false);
		}
		return result;
	}

	protected void onSideChanged(char side) {
		try {
			Order order = currentContext().getSession();
			// With side reversal enabled, a side press only reverses the order when needed and
			// never submits.
			if (SideReversal.INSTANCE.isEnabled(order)) {
				if (SideReversal.shouldReverse(order, side))
					SideReversal
							.reverse(
									order,
									order.getAttributes(),
									new SideReversalCallback(this, null));
				return;
			}
			// The type shown before submitting decides whether closePosition afterwards switches a
			// manual order to AUTO.
			OrderType type = window
					.getOrderTypeCombo().getSelectedValue();
			submitOrder(side);
			if (type == OrderType.AUTO)
				closePosition();
		} catch (TraderException e) {
			e.showError((Component) e.getOwner());
		}
	}

	protected void onSubmit() {
		// The manual default is never transmitted; only a working order is sent, after checkEntry
		// has accepted the window's entries.
		if (current.isManual())
			return;
		try {
			window.checkEntry();
			Order order = current.getSession();
			AppContext.getInstance().getOrderService()
					.transmit(order);
		} catch (TraderException e) {
			e.showError((Component) e.getOwner());
		}
	}

	private void submitOrder(char side) throws TraderException {
		// a working order picked as the ticket's entry is the order sent, with the values it shows
		Order order = getEntryOrder() != null ? getEntryOrder() : current.getSession();
		order.setWindowType(WindowType.INTEGRATED_TICKET);

		order.setSide(side);
		window.setSide(side);

		// If the user declines the confirmation, nothing is submitted and the side already set on
		// the order and window stays.
		if (OrderUtil.needsConfirmation(side)) {
			boolean result = window.getSideChecker().confirm(side);
			if (!result)
				return;

		}

		// a working order the ticket shows as its entry is changed, not placed again
		OrderEntryState entryState = !current.isManual() && this.entryState == OrderEntryState.NONE
				? new ExistingOrderState(order) : this.entryState;
		// A state that refuses submission ends here, before the creator is built.
		if (!entryState.canSubmit(window))
			return;
		entryState.prepare(order);

		OeOrderCreator creator = new OeOrderCreator(order);

		// Invalid allocation parameters are dropped rather than sent, and the routed order id
		// attribute is stripped from the creator.
		AllocationParams params = creator.getAllocationParams();
		if (params != null && !params.isValid())
			creator.setAllocationParams((AllocationParams) null);
		creator.getAttributes().removeAttribute(RoutedOrderId.INSTANCE);
		entryState.updateOrder(order);
		entryState.configure(creator);
		// The order is sent straight away with no preview.
		creator.setTransmit(true);
		creator.setPreview(false);
		AppContext
				.getInstance()
				.getOrderService()
				.submit(order.getContract(), creator,
						null, SubmitMode.NORMAL);

		afterSubmit(order);
	}

	private void afterSubmit(Order order) {
		// The TIF is taken again from the window; the short sale slot is cleared and the window's
		// short sale display refreshed only once the order's state is SENT.
		order.setTif(window.getSelectedTif());
		if (order.getState() == FixOrderState.SENT) {
			order.setShortSaleSlot((ShortSaleSlot) null);
			window.updateShortSale(null,
					order.getShortSaleInfo());
		}
	}

	private void removeListeners() {
		// The combo is walked from its last index down, including the manual context, and every
		// pending context is handled too, because loadOrders attached the observer to all of them.
		JComboBox combo = window.getOrderCombo();
		for (int i = combo.getItemCount() - 1; i >= 0; --i)
			((OrderContext) combo.getItemAt(i)).getSession()
					.detachObserver(observer);

		for (Iterator iter = pending.iterator(); iter.hasNext();) {
			OrderContext context = (OrderContext) iter.next();
			context.getSession().detachObserver(observer);
		}
	}

	public void dispose() {
		AppContext.getInstance().getOrderRegistry()
				.removeOrderListener(orderListener);
		removeListeners();
		clearCurrent();
	}

	private void clearCurrent() {
		// Only manual sessions are released: the current one if it is manual, and the default;
		// working orders belong to the registry.
		if (current != null && current.isManual())
			current.getSession().release();
		if (defaultContext != null)
			defaultContext.getSession().release();
	}

	private void addContext(OrderContext context) {
		JComboBox combo = window.getOrderCombo();
		DefaultComboBoxModel model = (DefaultComboBoxModel) combo.getModel();
		// Duplicates are detected through the model's equality lookup, so adding the same context
		// twice does nothing.
		if (model.getIndexOf(context) >= 0)
			return;

		window.beginComboUpdate();

		// preserve the selection as the reloading the combo box might nullify
		// it
		final Object selectedItem = combo.getSelectedItem();

		// now replace the model with a sorted copy
		combo.addItem(context);
		// The item is added and the whole model is replaced by a sorted copy; with three items
		// before, the combo ends with four and the default's sequence becomes 3.
		combo.setModel(new DefaultComboBoxModel(sortedContexts()));

		// restore the selection
		combo.setSelectedItem(selectedItem);

		defaultContext.setSequence(combo.getItemCount() - 1);
		window.endComboUpdate();

		// The new context is selected only when the user is on the manual default and the
		// preferences do not favour the default.
		if (!current.isManual()) {
			return;
		}
		if (window.getPreferences().isDefaultPreferred()) {
			return;
		}

		window.getOrderCombo().setSelectedItem(context);
	}

	private void removeOrder(Order order) {
		// A fresh context built only to find an equal entry in the model or in pending.
		OrderContext oc = new OrderContext(order);
		JComboBox combo = window.getOrderCombo();
		DefaultComboBoxModel comboModel = (DefaultComboBoxModel) combo
				.getModel();

		int index = comboModel.getIndexOf(oc);
		int selectedIndex = combo.getSelectedIndex();
		if (index >= 0) {
			window.beginComboUpdate();

			comboModel.removeElementAt(index);
			defaultContext.setSequence(combo.getItemCount() - 1);

			window.endComboUpdate();
		} else {
			pending.remove(oc);
		}

		// An entry state that refers to the removed order is cleared and the selection goes back
		// to the default.
		if (entryState.refersTo(order)) {
			reset();
		}

		// When the removed item was the selected one, whatever the combo now selects becomes
		// current.
		if (selectedIndex == index)
			selectContext((OrderContext) combo.getSelectedItem());
	}

	private void loadOrders(Contract2 contract) {
		JComboBox combo = window.getOrderCombo();
		Order newOrders[] = AppContext.getInstance().getOrderRegistry()
				.getOrders(contract, true);
		List items = new ArrayList();
		for (int i = 0; i < newOrders.length; ++i) {
			Order order = newOrders[i];
			FixOrderState state = order.getState();
			order.attachObserver(observer);
			// Only ACTIVE, SUBMITTED, PRESUBMITTED and PENDING orders appear in the combo; every
			// other state goes to pending.
			if (state == FixOrderState.ACTIVE
					|| state == FixOrderState.SUBMITTED
					|| state == FixOrderState.PRESUBMITTED
					|| state == FixOrderState.PENDING) {
				items.add(new OrderContext(order));
			} else {
				pending.add(new OrderContext(order));
			}
		}
		// The default is appended before sorting, so the combo is never empty and the comparator
		// decides where the default sits.
		items.add(defaultContext);

		OrderContext orderItems[] = (OrderContext[]) items
				.toArray(new OrderContext[items.size()]);
		Arrays.sort(orderItems, comparator);

		DefaultComboBoxModel model = new DefaultComboBoxModel(
				orderItems);

		window.beginComboUpdate();
		combo.removeAllItems();
		combo.setModel(model);
		defaultContext.setSequence(combo.getItemCount() - 1);

		// If the default is preferred it becomes current; otherwise the comparator's maximum does.
		// With no working orders the only item is the default, so it is chosen either way.
		if (window.getPreferences().isDefaultPreferred()) {
			current = defaultContext;
			combo.setSelectedItem(current);
		} else {
			ArrayList befores = new ArrayList(Arrays
					.asList(orderItems));
			Collections.sort(befores, comparator);
			current = (OrderContext) Collections.max(befores,
					comparator);
			combo.setSelectedItem(current);
		}

		window.endComboUpdate();
		selection.update();
	}

	protected void selectDefault() {
		JComboBox combo = window.getOrderCombo();
		// Both branches select the default, but when the current context is manual the default is
		// set only if it is not already selected.
		if (!current.isManual())
			combo.setSelectedItem(defaultContext);
		else if (combo.getSelectedItem() != defaultContext)
			combo.setSelectedItem(defaultContext);
	}

	protected void resetSelection() {
		// The default is selected and the entry panel's selection cleared first, so reselect then
		// applies fresh defaults to the manual order or reloads the combo's choice.
		selectDefault();
		window.getEntryPanel().clearSelection();
		reselect();
	}

	protected boolean isDefaultSelected() {
		Object selection = window.getOrderCombo().getSelectedItem();
		return defaultContext.equals(selection);
	}

	protected void selectContext(OrderContext context) {
		// A modifiable order goes through setOrder instead, which makes it the entry state and
		// resets the selection to the default.
		if (context.getSession().isModifiable()) {
			setOrder(context.getSession());
			return;
		}
		if (current != context)
			current.clearIdentifiers();

		current = context;

		// For a working order, the entry state follows its source order, or NONE when it has none;
		// a manual context keeps the current entry state.
		if (!current.isManual())
			entryState = current.getSession().getSourceOrder() != null ? new ExistingOrderState(
					current.getSession().getSourceOrder())
					: OrderEntryState.NONE;

		window.refreshOrder();

		// refresh the panel fields from the selected order
		Map fields = window.saveFieldValues();
		window.updateOrderFields();

		window.updateFields();
		window.updateAttributeFields();
		window.restoreFieldValues(fields);
		window.updateButtons();
		selection.update();
		window.updateTitle();
	}

	private static void applyDefaults(Order order, DefaultsListener listener) {
		Contract2 contract = order.getContract();

		OrderCreator creator = new OrderCreator(WindowType.INTEGRATED_TICKET);

		// Defaults apply only to a valid contract, but smart routing defaults run in either case.
		if (contract.isValid()) {
			OrderDefault defaults = order.getOrderDefault();
			// A default side of '0' leaves the order's side unchanged.
			if (defaults.getSide() != '0')
				order.setSide(defaults.getSide());
			OrderType otype = defaults.getOrderType();

			order.setQuantity(contract.toQuantity(defaults.getQuantity()));
			order.setOrderType(otype);
			order.setTif(TifUtil.fromDefault(defaults.getTif()));
			order.setOption(defaults.getOption());

			ClearingDefaults.apply(order, creator, AppContext
					.getInstance().getAccountSettings(), contract, defaults);
			Attributes attributes = defaults.getAttributes();
			Attributes toRemove = new Attributes();
			// Default attributes that do not apply to this order are collected and passed as
			// removals alongside the full set.
			for (Iterator iter = attributes.values().iterator(); iter.hasNext();) {
				Attribute attribute = (Attribute) iter.next();
				if (attribute == null
						|| attribute.appliesTo(order))
					continue;
				toRemove.put(attribute.getClass(), attribute);
			}
			order.getAttributes().update(attributes, toRemove);
			Attributes.validate(order);
			order.getDestinations().clear();

			order.setStartTime("Soonest");

			AppContext
					.getInstance()
					.getOrderService()
					.applyDefaults(order, AppContext
							.getInstance().getAccountSettings(), defaults);

			final boolean isAuto = defaults.getPriceDefaults().isAuto();

			// The first limit price is rounded; for RELATIVE and PEGGED orders it is then replaced
			// by an unrounded value from the type's own limit default before the final setters
			// run.
			double limitPrice = PriceRounder.round(false, contract,
					PriceCalculator.calculate(creator, order, contract, defaults
							.getPriceDefaults().getLimit(), isAuto),
					creator.getRounding());
			order.setLimitPrice(limitPrice);
			double stopPrice = PriceCalculator.calculate(creator, order, contract,
					defaults.getPriceDefaults().getStop(), isAuto);
			order.setStopPrice(stopPrice);

			if (otype == OrderType.RELATIVE)
				limitPrice = PriceCalculator.calculate(creator, order, contract,
						defaults.getPriceDefaults().getRelativeLimit(), isAuto);
			else if (otype == OrderType.PEGGED)
				limitPrice = PriceCalculator.calculate(creator, order, contract,
						defaults.getPriceDefaults().getPeggedLimit(), isAuto);

			double auxPrice = PriceCalculator.calculate(creator, order, contract,
					defaults.getPriceDefaults().getAux(), isAuto);

			order.setLimitPrice(limitPrice);
			order.setStopPrice(stopPrice);
			order.setAuxPrice(auxPrice);

			// A price-expression order without an expression gets the window's unset limit price.
			if (OrderType.PRICE_EXPRESSION.equals(otype)
					&& StringUtils.isBlank(order.getPriceExpression())) {
				order.setLimitPrice(OrderEntryWindow.UNSET_PRICE);
			}

			PriceCalculator.applyDefaults(order, defaults);
		}
		SmartRoutingDefaultCreator.apply(order, creator, order.getOrderDefault(), listener);
	}

	protected void closePosition() {
		// Only a manual order whose type is convertible becomes AUTO; working orders keep their
		// type.
		if (current.isManual()
				&& OrderTypeUtil.isConvertible(current
						.getSession().getOrderType()))
			current.getSession().setOrderType(OrderType.AUTO);
	}

	private void applySmartRouting(Order order) {
		OrderDefault defaults = order.getOrderDefault();
		if (defaults == null)
			return;

		// SMART is set only when routing and smart routing are both enabled, the contract is
		// smart-routable and no destinations are listed.
		if (defaults.isRoutingEnabled() && defaults.isSmartRouting()
				&& order.getContract().isSmartRoutable() && !order.getDestinations().hasEntries())
			order.setExchange("SMART");
	}

	private void reselect() {
		if (current.isManual())
			applyDefaults(current.getSession(), new ReselectDefaultsListener(this));
		else
			selectContext((OrderContext) window.getOrderCombo().getSelectedItem());
	}

	protected void onActivate() {
		// The manual default is never activated.
		if (!current.isManual())
			AppContext.getInstance().getOrderService()
					.activate(current.getSession(),
							WindowType.INTEGRATED_TICKET);
	}

	protected void onRefresh() {
		window.getMarketDataPanel().setContract(
				current.getSession().getContract(), false);
	}

	public void setOrder(Order order) {
		// A null order drops the entry state; otherwise the order becomes the entry, and the
		// fields are refreshed from it with the saved values put back.
		if (null == order)
			clearEntryState();
		else
			entryState = new ExistingOrderState(order);
		resetSelection();
		window.refreshOrder();

		// refresh the panel fields from the entry order
		Map fields = window.saveFieldValues();
		window.updateFields();
		window.updateAttributeFields();
		window.restoreFieldValues(fields);
	}

	public void clearEntryState() {
		// Setting the state to NONE when it already is NONE changes nothing.
		if (entryState == OrderEntryState.NONE)
			return;
		entryState = OrderEntryState.NONE;
	}

	public void reset() {
		clearEntryState();
		resetSelection();
	}

	boolean acceptsKey(char character) {
		return entryState.accepts(character);
	}

	private OrderContext[] sortedContexts() {
		JComboBox combo = window.getOrderCombo();
		List contexts = new ArrayList(combo.getItemCount());
		// Items are gathered from the last index down and then sorted; the sort is stable, so
		// contexts the comparator ranks equal stay in reverse combo order.
		for (int i = combo.getItemCount() - 1; i >= 0; --i) {
			contexts.add((OrderContext) combo.getItemAt(i));
		}
		Collections.sort(contexts, comparator);
		return (OrderContext[]) contexts.toArray(new OrderContext[contexts
				.size()]);
	}

	/**
	 * Manual contexts are left out, and the orders come back in reverse combo order.
	 */
	public Order[] getOrders() {
		JComboBox combo = window.getOrderCombo();
		List contexts = new ArrayList(combo.getItemCount());
		for (int i = combo.getItemCount() - 1; i >= 0; --i) {
			OrderContext context = (OrderContext) combo.getItemAt(i);
			if (!context.isManual())
				contexts.add(context.getSession());
		}
		return (Order[]) contexts.toArray(new Order[contexts.size()]);
	}

	public boolean isReadOnly() {
		return false;
	}

	// access for the panel's helper classes --------------------------------

	static OrderContext getSelectedContext(OrderEntryPanel2 panel) {
		return panel.current;
	}

	static java.awt.Window getOwner(OrderEntryPanel2 panel) {
		return SwingUtilities.getWindowAncestor(panel.window);
	}

	/**
	 * Returns the live list, so changes made by helpers also change what removeOrder and
	 * removeListeners see.
	 */
	static List getPendingContexts(OrderEntryPanel2 panel) {
		return panel.pending;
	}

	static OrderEntryWindow getWindow(OrderEntryPanel2 panel) {
		return panel.window;
	}

	static void addContext(OrderEntryPanel2 panel, OrderContext context) {
		panel.addContext(context);
	}

	static void removeOrder(OrderEntryPanel2 panel, Order order) {
		panel.removeOrder(order);
	}

	/**
	 * The order opened for the contract becomes the manual default, and the contract's orders are
	 * loaded; one whose defaults gave it no type takes the type the ticket shows.
	 */
	static void opened(OrderEntryPanel2 panel, Order order, Contract2 contract) {
		if (order.getOrderType() == null && panel.window.getSelectedOrderType() != null)
			order.setOrderType(panel.window.getSelectedOrderType());
		panel.defaultContext = new OrderContext(order, true);
		panel.current = panel.defaultContext;
		// The contract's orders are loaded only after the default context is replaced, because
		// loadOrders appends the default to the combo and may select it.
		panel.loadOrders(contract);
	}

	/**
	 * Reloads the order fields and buttons and updates the hotkey selection, leaving the combo's
	 * contents unchanged.
	 */
	static void refreshWindow(OrderEntryPanel2 panel) {
		panel.window.updateOrderFields();
		panel.window.updateFields();
		panel.window.updateButtons();
		panel.selection.update();
	}

	/**
	 * Only repaints the combo and updates the hotkey selection, for changes that alter how
	 * contexts display and not which ones are listed.
	 */
	static void refreshList(OrderEntryPanel2 panel) {
		panel.window.getOrderCombo().repaint();
		panel.selection.update();
	}
}
