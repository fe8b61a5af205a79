/*
 * Edits the adjusted part of an order: type, limit, stop and trigger prices, quantity and unit.
 * loadOrder copies the owner's order into the spinners, then updateFieldStates decides whether
 * adjustment is allowed and fills the type list. onAdjustedOrderTypeChanged enables or clears each
 * field for the chosen type. submitOrder goes the other way: it parses each spinner through
 * parsePrice, which also checks the market rule, and writes the adjusted fields back, or resets
 * them when no type is defined. Throughout, Double.MAX_VALUE stands for an unset number.
 */
package feature.integratedticket.orderentry;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Order;

import jcolumn.EditorSupport;

import jfix.SecurityType;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import veldaren.OrderTypeEditor;
import veldaren.spinner.FieldSpinner;
import veldaren.spinner.NumericSpinner;
import veldaren.spinner.SpinnerValueModel;

import jutils.StringUtils;

import trader.common.PriceParser;
import trader.common.TraderException;
import trader.common.tag.ActionTags;

import trader.order.Unit;

import feature.selector.TradingFeatures;

import obtator.trader.common.tag.ErrorTag;

public class OrderEntryPanel extends OrderPanelBase {

    /**
     * A null selection means no unit; submitOrder then stores the quantity as unset.
     */
    private final JComboBox unitSelector = new JComboBox(Unit.ALL);

    private final OrderTypeEditor orderTypeField = new OrderTypeEditor();

    private final FieldSpinner priceSpinner = new LimitPriceSpinner(this, new SpinnerOptions());

    private final FieldSpinner stopPriceSpinner = new StopPriceSpinner(this, new SpinnerOptions());

    private final FieldSpinner triggerSpinner = new TriggerPriceSpinner(this, new SpinnerOptions());

    private final FieldSpinner quantitySpinner = new QuantitySpinner(this, new SpinnerOptions());

    private final JLabel priceLabel = ActionTags.PRICE_LABEL.createLabel();

    private final JLabel stopPriceLabel = ActionTags.STOP_PRICE_LABEL.createLabel();

    private final JLabel triggerLabel = ActionTags.TRIGGER_PRICE_LABEL.createLabel();

    private final JLabel quantityLabel = ActionTags.QUANTITY_LABEL.createLabel();

    private final JLabel orderTypeLabel = ActionTags.ORDER_TYPE_LABEL.createLabel();

    /**
     * Returns NONE while the type combo is disabled, so callers see no type when adjustment is not
     * allowed.
     */
    protected OrderType getOrderType() {
        return orderTypeField.isEnabled() ? orderTypeField.getSelectedOrderType()
                : OrderType.NONE;
    }

    public OrderEntryPanel(OrderEntryWindow owner) {
        super(TradingFeatures.adjustableStop, owner);

        // Tooltips
        orderTypeField.setToolTipText(ActionTags.ORDER_TYPE.getText());
        orderTypeLabel.setToolTipText(ActionTags.ORDER_TYPE.getText());
        priceSpinner.setToolTipText(ActionTags.PRICE.getText());
        priceLabel.setToolTipText(ActionTags.PRICE.getText());
        stopPriceSpinner.setToolTipText(ActionTags.STOP_PRICE.getText());
        stopPriceLabel.setToolTipText(ActionTags.STOP_PRICE.getText());
        triggerSpinner.setToolTipText(ActionTags.TRIGGER_PRICE.getText());
        triggerLabel.setToolTipText(ActionTags.TRIGGER_PRICE.getText());
        quantitySpinner.setToolTipText(ActionTags.QUANTITY.getText());
        quantityLabel.setToolTipText(ActionTags.QUANTITY.getText());
        unitSelector.setToolTipText(ActionTags.QUANTITY.getText());

        setLayout(new GridBagLayout());
        // One constraints object is reused for every cell, so each add inherits the insets, fill
        // and anchor left by the previous one unless they are reset. For example, the trigger
        // label on row 1 keeps fill HORIZONTAL and right inset 2 from the stop-price spinner. The
        // grid is: row 0 has type, price and stop; row 1 has trigger, quantity and unit in columns
        // 0 to 4.
        GridBagConstraints c = new GridBagConstraints();
        // Order type
        c.gridy = 0;
        c.gridx = 0;
        c.insets.right = 2;
        c.insets.left = 2;
        c.insets.bottom = 4;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        add(orderTypeLabel, c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        add(orderTypeField, c);

        // Price
        c.gridx = 2;
        c.insets.left = 10;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        add(priceLabel, c);
        c.insets.left = 2;
        c.gridx = 3;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(priceSpinner, c);

        // Stop Price
        c.gridx = 4;
        c.insets.left = 30;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        add(stopPriceLabel, c);
        c.gridx = 5;
        c.insets.left = 2;
        c.insets.right = 2;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        add(stopPriceSpinner, c);

        // Trigger
        c.gridy = 1;
        c.gridx = 0;
        c.anchor = GridBagConstraints.EAST;
        add(triggerLabel, c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.WEST;
        add(triggerSpinner, c);

        //Quantity
        c.gridx = 2;
        c.insets.left = 20;
        c.insets.right = 2;
        c.anchor = GridBagConstraints.EAST;
        add(quantityLabel, c);
        c.gridx = 3;
        c.insets.left = 2;
        c.insets.right = 2;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        add(quantitySpinner, c);

        // Units

        c.gridx = 4;
        c.insets.left = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        add(unitSelector, c);

        setBorder(OrderEntryWindow.createTitledBorder(ActionTags.ADJUSTED_ORDER.getText()));

        // The listener is registered before the automation check, so it is attached whether or not
        // the early return below is taken.
        orderTypeField.addActionListener(new OrderTypeListener(this));
        if (!StringUtils.isUiAutomationEnabled()) {
            return;
        }
        // UIAutomation
        orderTypeField.setName(ActionTags.ORDER_TYPE.getKey());
        priceSpinner.setName(ActionTags.PRICE.getKey());
        stopPriceSpinner.setName(ActionTags.STOP_PRICE.getKey());
        triggerSpinner.setName(ActionTags.TRIGGER_PRICE.getKey());
        quantitySpinner.setName(ActionTags.QUANTITY.getKey());
    }

    /**
     * Adjust fields according to currently selected order types.
     */
    private void onAdjustedOrderTypeChanged() {
        // Each field is enabled only if the selected type uses it and the order is not read-only.
        // A field that ends up disabled is emptied, so a value typed for the previous type does
        // not remain.
        OrderType orderType = orderTypeField.getSelectedOrderType();
        boolean readOnly = getOwner().getOrder().isReadOnly();
        boolean priceEnabled = orderType.hasPrice() && (!readOnly);
        priceSpinner.setEnabled(priceEnabled);
        if (!priceEnabled) {
            priceSpinner.setValue(SpinnerValueModel.EMPTY_VALUE);
        }
        boolean stopPriceEnabled = orderType.hasStopPrice() && (!readOnly);
        stopPriceSpinner.setEnabled(stopPriceEnabled);
        if (!stopPriceEnabled) {
            stopPriceSpinner.setValue(SpinnerValueModel.EMPTY_VALUE);
        }
        boolean triggerEnabled = orderType.hasTriggerPrice() && (!readOnly);
        triggerSpinner.setEnabled(triggerEnabled);
        if (!triggerEnabled) {
            triggerSpinner.setValue(SpinnerValueModel.EMPTY_VALUE);
        }

        boolean shares = orderType.hasQuantity() && (!readOnly);
        quantitySpinner.setEnabled(shares);

        // The quantity is cleared when it is disabled, and the unit falls back to AMOUNT only when
        // none is selected.
        if (!shares) {
            quantitySpinner.setValue(SpinnerValueModel.EMPTY_VALUE);
        }

        // The unit selector follows the same rule as the quantity spinner.
        unitSelector.setEnabled(orderType.hasQuantity() && (!readOnly));
        if (shares) {
            if (unitSelector.getSelectedItem() == null) {
                unitSelector.setSelectedItem(Unit.AMOUNT);
            }
        } else {
            // Clearing the unit here makes submitOrder store the adjusted quantity as
            // Double.MAX_VALUE.
            unitSelector.setSelectedItem(null);
        }
    }

    /**
     * Re-derives enabled states each time the panel becomes active.
     */
    protected void onActivate() {
        updateFieldStates();
    }

    public void submitOrder()
            throws TraderException {
        Order order = getOwner().getOrder();

        OrderType orderType = orderTypeField.getSelectedOrderType();
        // A type that is not defined skips all validation and falls through to the reset at the
        // end.
        if (orderType.isDefined()) {
            // The limit price must be valid for every defined type that has one, while stop, trigger
            // and quantity are checked only when the type requires them. Each failure reports its own
            // editor so focus can return to it.
            if (!StringUtils.isValidValue(parsePrice(priceSpinner)) && orderType.hasPrice()) {
                throw new TraderException(ActionTags.INVALID_VALUE.format(new ErrorTag[] { ActionTags.PRICE }),
                        priceSpinner.getEditor());
            }
            if (!StringUtils.isValidValue(parsePrice(stopPriceSpinner)) &&
                    orderType.requiresStopPrice()) {
                throw new TraderException(ActionTags.INVALID_VALUE.format(new ErrorTag[] { ActionTags.STOP_PRICE }),
                        stopPriceSpinner.getEditor());
            }
            if (!StringUtils.isValidValue(parsePrice(triggerSpinner)) &&
                    orderType.requiresTriggerPrice()) {
                throw new TraderException(ActionTags.INVALID_VALUE.format(new ErrorTag[] { ActionTags.TRIGGER_PRICE }),
                        triggerSpinner.getEditor());
            }
            // Read before any order fields are set. A price error thrown above therefore leaves
            // the order untouched.
            Unit unit = (Unit) unitSelector.getSelectedItem();
            order.setAdjustedOrderType(orderType);
            // The spinners are parsed again here, each going through the market-rule check a
            // second time.
            order.setAdjustedPrice(parsePrice(priceSpinner));
            order.setAdjustedStopPrice(parsePrice(stopPriceSpinner));
            order.setAdjustedTriggerPrice(parsePrice(triggerSpinner));

            // Assumes the quantity spinner's editor is a JTextField; the cast fails otherwise.
            JTextField qtyTextField = (JTextField) quantitySpinner.getEditor();
            double quantity = parsePrice(quantitySpinner);
            if (!StringUtils.isValidValue(quantity) && orderType.requiresQuantity()) {
                throw new TraderException(ActionTags.INVALID_VALUE.format(new ErrorTag[] { ActionTags.QUANTITY }),
                        qtyTextField);
            }
            // The quantity goes through text again so the unit can parse it against the market
            // rule and contract. For example, 100 becomes "100.0" and is passed to unit.parse.
            String qtyValue = String.valueOf(quantity);
            double doubleValue;
            // Without a unit, the quantity is stored as unset even if one was entered.
            if (unit == null) {
                doubleValue = Double.MAX_VALUE;
            } else {
                doubleValue = unit.parse(qtyValue,
                        order.getContractDetails().getMarketRuleContext(),
                        qtyTextField,
                        order.getContractDetails());
            }
            order.setAdjustedQuantity(doubleValue);

            // Also set units.
            if (unit != null) {
                order.getUnitSettings().setUnit(unit);
            }
            // Returns so the reset below applies only to undefined types.
            return;
        }
        // Only the type and the three prices are reset; the adjusted quantity and unit are left
        // unchanged.
        order.setAdjustedOrderType(OrderType.NONE);
        order.setAdjustedPrice(Double.MAX_VALUE);
        order.setAdjustedStopPrice(Double.MAX_VALUE);
        order.setAdjustedTriggerPrice(Double.MAX_VALUE);
    }

    public void loadOrder() {
        Order order = getOwner().getOrder();

        // Listeners are replaced on each load so they are bound to the order now owned by the
        // window. Only the quantity listener gets the true flag.
        quantitySpinner.setSpinnerListener(new SpinnerListener(order, quantitySpinner, true));
        triggerSpinner.setSpinnerListener(new SpinnerListener(order, triggerSpinner, false));
        stopPriceSpinner.setSpinnerListener(new SpinnerListener(order, stopPriceSpinner, false));
        priceSpinner.setSpinnerListener(new SpinnerListener(order, priceSpinner, false));

        // Prices equal to Double.MAX_VALUE show as empty spinners.
        setSpinnerValue(priceSpinner, order.getAdjustedPrice());
        setSpinnerValue(stopPriceSpinner, order.getAdjustedStopPrice());
        setSpinnerValue(triggerSpinner, order.getAdjustedTriggerPrice());

        unitSelector.setSelectedItem(order.getUnitSettings().getUnit());
        setSpinnerValue(quantitySpinner, order.getAdjustedQuantity());

        AppContext context = AppContext.getInstance();
        SecurityType type = order.getSecurityType();
        String symbol = order.getSymbol();
        String exchange = order.getExchange();
        // Each editor is configured with this order's security type, symbol and exchange.
        EditorSupport.install(quantitySpinner.getEditor(), context, type, symbol, exchange);
        EditorSupport.install(triggerSpinner.getEditor(), context, type, symbol, exchange);
        EditorSupport.install(stopPriceSpinner.getEditor(), context, type, symbol, exchange);
        EditorSupport.install(priceSpinner.getEditor(), context, type, symbol, exchange);

        // Runs after the values are loaded. Fields the current type does not use are therefore
        // cleared even if the order held values for them.
        updateFieldStates();
    }

    /**
     * Only the labels change; spinners and the unit selector stay visible.
     */
    protected void setLabelsHidden(boolean hidden) {
        boolean visibility = !hidden;
        quantityLabel.setVisible(visibility);
        orderTypeLabel.setVisible(visibility);
        triggerLabel.setVisible(visibility);
        stopPriceLabel.setVisible(visibility);
        priceLabel.setVisible(visibility);
    }

    /**
     * Adjustment is allowed per order, given the window's ticket mode and the order's execution
     * context. That decision enables or disables the whole panel.
     */
    public void updateFieldStates() {
        Order order = getOwner().getOrder();
        ExecutionContext context = order.getExecutionContext();
        boolean executionMode = order.isAdjustmentAllowed(getOwner().getTicketMode(), context);
        setEnabled(executionMode);

        orderTypeField.setEnabled(executionMode && (!order.isReadOnly()));
        // With adjustment off, the type list is emptied and the fields are re-derived before
        // returning.
        if (!executionMode) {
            orderTypeField.clearOrderTypes();
            onAdjustedOrderTypeChanged();
            return;
        }
        // The types offered are those available for the order after the owner's filter. The
        // order's stored adjusted type is then re-selected.
        orderTypeField.setOrderTypes(
                OrderType.getAvailableTypes(order, getOwner().getOrderTypeFilter()));
        orderTypeField.setSelectedOrderType(order.getAdjustedOrderType());
        onAdjustedOrderTypeChanged();

    }

    /**
     * Parses the value of the given spinner and checks it against the market rule.
     * 
     * @param spinner
     *            spinner to parse
     * @throws TraderException
     *             if the value cannot be parsed or breaks the market rule
     */
    private double parsePrice(NumericSpinner spinner)
            throws TraderException {
        Order order = getOwner().getOrder();
        MarketRuleContext rtd = order.getContractDetails().getMarketRuleContext();
        double price = PriceParser.parse(rtd,
                spinner.getText(),
                spinner.getEditor(),
                order,
                true);
        // Anything PriceParser yields as an invalid number becomes the unset value, so it is not
        // validated and reads as missing to the callers' checks.
        if (StringUtils.isInvalidNumber(price)) {
            price = Double.MAX_VALUE;
        }
        // Empty or unset fields skip the market-rule check; only real numbers are validated.
        if (StringUtils.isValidValue(price)) {
            if (rtd != null) {
                try {
                    rtd.validate(price, spinner.getEditor());
                } catch (TraderException tse) {
                    // The error is rethrown with this spinner's editor so it points at the field
                    // that failed.
                    throw new TraderException(tse.getErrorMessage(), spinner.getEditor());
                }
            }
        }
        return price;
    }

    /**
     * Sets the value of the spinner, or clears it if the value is unset.
     * 
     * @param spinner
     *            spinner to set value of
     * @param value
     *            the double value
     */
    public void setSpinnerValue(NumericSpinner spinner, double value) {
        // Only exactly Double.MAX_VALUE counts as unset; any other value, including zero, is
        // shown.
        if (value != Double.MAX_VALUE) {
            spinner.setValue(new Double(value));
        } else {
            spinner.clearValue();
        }
    }

    /**
     * The panel counts as selected when the section selector's adjusted-order toggle is on.
     */
    @Override
    protected boolean isPanelSelected() {
        return getOwner().getSectionSelector().getAdjustedOrderToggle().isSelected();
    }

    /**
     * Gives package code, such as the order-type listener, a way to run the private type-change
     * handler.
     */
    static void handleOrderTypeChange(OrderEntryPanel panel) {
        panel.onAdjustedOrderTypeChanged();
    }
}
