/*
 * Edits the child-order part of an algo order: an order type limited to limit, market and
 * market-if-touched, a limit price enabled only for types that take one, and a row of
 * AlgoPricePanel price lines. loadContract and updateFrom show an existing order, fillOrder writes
 * the form back onto an order and its AccDistFields price rules, and loadFields pairs stored rules
 * with lines by position. The panel also serves as the ContentWindow the price lines query for
 * their contract, order and fields. The package-level static helpers give those lines their price
 * types, page, manager, trade data and naming index.
 */
package feature.algotrader;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;
import jclient.Order;
import jclient.PriceType;

import ji18n.Language;

import pelbetec.order.OrderHotkeyContext;

import syvivio.OrderType;

import veldaren.ComboBoxComponent;
import veldaren.spinner.NumberSpinner;

import trader.common.document.DurationField;

import feature.algotrader.validation.ValidatorBase;

/**
 * The order line of an algo: the type of the child orders and their limit price.
 */
public class AlgoLinesPanel extends JPanel implements ContentWindow {
    private static final OrderType[] TYPES = { OrderType.LIMIT, OrderType.MARKET, OrderType.MARKET_IF_TOUCHED };

    private final PortfolioKind tab;
    private final AlgoOrderPanel form;
    private final JComboBox<OrderType> typeBox = new JComboBox<OrderType>(TYPES);
    private final NumberSpinner limitPrice = new NumberSpinner(false);
    /**
     * Kept in the order the lines were added; fillOrder writes one price rule per line in this
     * order, and loadFields matches rules to lines by index.
     */
    private final List<AlgoPricePanel> priceLines = new ArrayList<AlgoPricePanel>();
    private final LinesValidator validator = new LinesValidator();
    /** Checks the price lines against the child order type. */
    private final PriceTypeValidator priceValidator = new PriceTypeValidator(this);
    private OrderHotkeyContext hotkeyContext;
    private Contract2 contract;

    public AlgoLinesPanel(PortfolioKind tab, AlgoOrderPanel form) {
        super(new FlowLayout(FlowLayout.LEFT, 3, 0));
        this.tab = tab;
        this.form = form;
        typeBox.setName("OrderType");
        limitPrice.setName("LimitPrice");
        add(new JLabel(Language.get("Type")));
        add(typeBox);
        add(new JLabel(Language.get("Limit_price")));
        add(limitPrice);
        // Keeps the limit price enabled only while the chosen type has one, so it is off for
        // MARKET.
        typeBox.addActionListener(e -> limitPrice.setEnabled(getOrderType().hasLimitPrice()));
        validator.addComponents(new JComponent[] { typeBox, limitPrice });
    }

    /**
     * Whether a volume weighted price can be had for the contract: a single contract that trades
     * volume; none for an empty contract or a combination.
     */
    public static boolean supportsVwap(Contract2 contract) {
        return !Contract2.isEmpty(contract) && !contract.isBag();
    }

    /** The same as supportsVwap. */
    public static boolean isVwapAllowed(Contract2 contract) {
        return supportsVwap(contract);
    }

    public ValidatorBase getValidator() {
        return validator;
    }

    public OrderType getOrderType() {
        Object type = typeBox.getSelectedItem();
        // Falls back to LIMIT when nothing is selected, so callers never get null.
        return type instanceof OrderType ? (OrderType) type : OrderType.LIMIT;
    }

    public void setHotkeyContext(OrderHotkeyContext hotkeyContext) {
        this.hotkeyContext = hotkeyContext;
    }

    public OrderHotkeyContext getHotkeyContext() {
        return hotkeyContext;
    }

    /** Loads the contract; a contract's form starts with one price line, the line its limit price follows. */
    public void loadContract(Contract2 contract, Order order) {
        this.contract = contract;
        // Only the first load of a non-empty contract adds a line; later loads keep the existing
        // lines and only refresh the fields from the order.
        if (priceLines.isEmpty() && !Contract2.isEmpty(contract)) {
            addPriceLine(new AlgoPricePanel(this, priceValidator, contract));
        }
        updateFrom(order);
    }

    /**
     * Shows the order and gives each price rule of the algo back to its price line, whose price is
     * then computed from all of the rule's fields.
     */
    public void loadFields(AccDistFields fields, Order order) {
        updateFrom(order);
        // Stops at the shorter list: with three rules and two lines the third rule is ignored, and
        // with one rule and two lines the second line keeps its price.
        for (int i = 0; i < fields.getPriceRules().size() && i < priceLines.size(); i++) {
            priceLines.get(i).setPrice((AlgoPrice) fields.getPriceRules().get(i));
            // Recomputed after setPrice, so the line's shown price follows the rule it was just
            // given.
            priceLines.get(i).updatePrice();
        }
    }

    /** Shows the order type and limit price of the order. */
    public void updateFrom(Order order) {
        OrderType type = order.getOrderType();
        if (type != null) {
            typeBox.setSelectedItem(type);
        }
        // Double.MAX_VALUE is treated as no limit price and shows as an empty spinner; the cast
        // boxes any other price so that both arms are Object.
        limitPrice.setValue(order.getLimitPrice() == Double.MAX_VALUE ? null : (Object) order.getLimitPrice());
        // Set directly rather than left to the type listener, which does not run when a null order
        // type skips the selection above.
        limitPrice.setEnabled(getOrderType().hasLimitPrice());
        // Once the order is submitted its type can no longer be changed, while the limit price
        // stays editable if the type has one.
        typeBox.setEnabled(!order.isSubmitted());
    }

    /** Puts the order type and limit price on the order, and each price line as a price rule of the algo. */
    public void fillOrder(Order order, AccDistFields fields) {
        order.setOrderType(getOrderType());
        // For a type without a limit price, the order keeps whatever limit price it already had.
        if (getOrderType().hasLimitPrice()) {
            order.setLimitPrice(limitPrice.getDoubleValue());
        }
        // Rules are rebuilt from scratch, so a removed line leaves no rule behind.
        fields.getPriceRules().clear();
        for (AlgoPricePanel line : priceLines) {
            // Each rule starts from the order's side before the line fills in its price.
            AlgoPrice rule = new AlgoPrice(order.getSide());
            line.fillPrice(rule);
            fields.getPriceRules().add(rule);
        }
        fields.updateFrom(order);
    }

    public void destroy() {
        for (AlgoPricePanel line : priceLines) {
            line.destroy();
        }
        priceLines.clear();
        removeAll();
    }

    /** A limit order needs a limit price. */
    private class LinesValidator extends ValidatorBase {
        @Override
        protected void onValidate() {
            // A spinner value of Double.MAX_VALUE counts as no price, matching updateFrom.
            if (getOrderType().hasLimitPrice() && limitPrice.getDoubleValue() == Double.MAX_VALUE) {
                markInvalid(limitPrice);
            }
        }
    }

    /** Whether sizes are relative to the position rather than fixed. */
    public boolean isRelativeToPosition() {
        return tab.isPositionBased();
    }

    /** A market-if-touched child order is triggered by the last trade price. */
    public boolean requiresLastTrade() {
        return getOrderType() == OrderType.MARKET_IF_TOUCHED;
    }

    private pelbetec.order.HotkeyOrder hotkeyOrder;

    /** Keeps the hotkey order the side and allocation give. */
    public void applyHotkey(pelbetec.order.HotkeyOrder hotkeyOrder) {
        this.hotkeyOrder = hotkeyOrder;
    }

    public pelbetec.order.HotkeyOrder getHotkeyOrder() {
        return hotkeyOrder;
    }

    // -- The form its price lines (AlgoPricePanel) belong to

    /** The contract loaded last; the page's contract before one is loaded. */
    public Contract2 getContract() {
        // Before any loadContract the page's contract is used; after one, the loaded contract
        // takes precedence.
        return contract != null ? contract : tab.getContract();
    }

    public Order getOrder() {
        return tab.getOrder();
    }

    /** The line form has no name field. */
    public JComponent getNameComponent() {
        return null;
    }

    /** The line form has no description field. */
    public JComponent getDescriptionComponent() {
        return null;
    }

    public JComponent getTypeComponent() {
        return typeBox;
    }

    /** The limit price field, which holds the offset of a relative child order. */
    public NumberSpinner getOffsetComponent() {
        return limitPrice;
    }

    /** The line form has no mode field. */
    public JComponent getModeComponent() {
        return null;
    }

    /** The line form has no trigger field: its child order types take none. */
    public DurationField getTriggerComponent() {
        return null;
    }

    public boolean isTriggerNeeded() {
        return false;
    }

    public List<AlgoPricePanel> getPriceLines() {
        return priceLines;
    }

    /** Adds a price line below the others. */
    public void addPriceLine(AlgoPricePanel line) {
        priceLines.add(line);
        add(line);
        revalidate();
    }

    /** Removes the price line and releases its subscriptions. */
    public void removePriceLine(AlgoPricePanel line) {
        // A line not in the list is ignored, so removing the same line twice does not destroy it
        // twice.
        if (priceLines.remove(line)) {
            line.destroy();
            remove(line);
            revalidate();
            repaint();
        }
    }

    // The price types a line offers: every type for a live account; a paper account has no
    // mark price.
    private static final PriceType[] LIVE_ITEMS = { PriceType.NONE, PriceType.BID, PriceType.ASK, PriceType.LAST,
            PriceType.VWAP, PriceType.MOVING_AVG, PriceType.EXP_MOVING_AVG, PriceType.MOVING_VWAP,
            PriceType.MY_LAST_TRADE, PriceType.MARK_PRICE, PriceType.ABSOLUTE, PriceType.RELATIVE_TO_TRADED,
            PriceType.RELATIVE_TO_POSITION };
    /**
     * Identical to LIVE_ITEMS except that MARK_PRICE is left out.
     */
    private static final PriceType[] PAPER_ITEMS = { PriceType.NONE, PriceType.BID, PriceType.ASK, PriceType.LAST,
            PriceType.VWAP, PriceType.MOVING_AVG, PriceType.EXP_MOVING_AVG, PriceType.MOVING_VWAP,
            PriceType.MY_LAST_TRADE, PriceType.ABSOLUTE, PriceType.RELATIVE_TO_TRADED,
            PriceType.RELATIVE_TO_POSITION };

    static PriceType[] getLiveItems() {
        // Returns a copy, so a caller changing the array cannot alter what later lines are
        // offered.
        return LIVE_ITEMS.clone();
    }

    static PriceType[] getPaperItems() {
        return PAPER_ITEMS.clone();
    }

    /** The price type a new line of the form starts with: none. */
    static PriceType getModelFor(AlgoLinesPanel panel) {
        return PriceType.NONE;
    }

    /** The page of the form, which gives the order's contract. */
    static ConditionContext getContext(AlgoLinesPanel panel) {
        return panel.tab;
    }

    /** The index the next line is named with: the number of lines so far. */
    static int getComponentIndex(AlgoLinesPanel panel) {
        // Read before the new line is added, so the first line gets 0 and, with two lines present,
        // the next gets 2.
        return panel.priceLines.size();
    }

    /** Offers the amount units of an offset: the contract's currency or a percent. */
    static void setOrderSide(ComboBoxComponent amountUnit, Contract2 contract) {
        Object selected = amountUnit.getValue();
        String currency = Contract2.isEmpty(contract) || contract.getCurrency() == null ? "" : contract.getCurrency();
        amountUnit.setItems(new Object[] { currency, "%" });
        // A percent unit chosen before stays chosen; any other choice, including none, falls back
        // to the first item, the currency, which is rebuilt from the contract just given.
        if ("%".equals(selected)) {
            amountUnit.setValue("%");
        } else {
            amountUnit.selectIndex(0);
        }
    }

    /** The manager running the algo of the form's order. */
    static AlgoOrderManager getOrderInfo(AlgoLinesPanel panel) {
        return panel.tab.getManager();
    }

    /** The order the form works. */
    static Order getInstrument(AlgoLinesPanel panel) {
        return panel.getOrder();
    }

    /** The trades of the algo so far: its last fill price and filled quantity. */
    static AlgoTradeData getTickData(AlgoLinesPanel panel) {
        return new AlgoTradeData(panel.tab.getManager());
    }

    /** A disabled form keeps its lines as they are. */
    static boolean isDisabled(AlgoLinesPanel panel) {
        // Reads only this panel's own enabled flag, not that of its parents.
        return !panel.isEnabled();
    }

    /** The title of the error shown when an offset and its amount have different signs. */
    static String getErrorTitle() {
        return Language.get("Warn_offset_amount_sign");
    }
}
