package feature.algotrader;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;
import jclient.Order;

import ji18n.Language;

import pelbetec.order.OrderHotkeyContext;

import syvivio.OrderType;

import veldaren.spinner.NumberSpinner;

import feature.algotrader.validation.ValidatorBase;

/**
 * The order line of an algo: the type of the child orders and their limit price.
 */
public class AlgoLinesPanel extends JPanel {
    private static final OrderType[] TYPES = { OrderType.LIMIT, OrderType.MARKET, OrderType.MARKET_IF_TOUCHED };

    private final PortfolioKind tab;
    private final AlgoOrderPanel form;
    private final JComboBox<OrderType> typeBox = new JComboBox<OrderType>(TYPES);
    private final NumberSpinner limitPrice = new NumberSpinner(false);
    private final LinesValidator validator = new LinesValidator();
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
        return type instanceof OrderType ? (OrderType) type : OrderType.LIMIT;
    }

    public void setHotkeyContext(OrderHotkeyContext hotkeyContext) {
        this.hotkeyContext = hotkeyContext;
    }

    public OrderHotkeyContext getHotkeyContext() {
        return hotkeyContext;
    }

    public void loadContract(Contract2 contract, Order order) {
        this.contract = contract;
        updateFrom(order);
    }

    public void loadFields(AccDistFields fields, Order order) {
        updateFrom(order);
    }

    /** Shows the order type and limit price of the order. */
    public void updateFrom(Order order) {
        OrderType type = order.getOrderType();
        if (type != null) {
            typeBox.setSelectedItem(type);
        }
        limitPrice.setValue(order.getLimitPrice() == Double.MAX_VALUE ? null : (Object) order.getLimitPrice());
        limitPrice.setEnabled(getOrderType().hasLimitPrice());
        typeBox.setEnabled(!order.isSubmitted());
    }

    /** Puts the order type and limit price on the order. */
    public void fillOrder(Order order, AccDistFields fields) {
        order.setOrderType(getOrderType());
        if (getOrderType().hasLimitPrice()) {
            order.setLimitPrice(limitPrice.getDoubleValue());
        }
        fields.updateFrom(order);
    }

    public void destroy() {
        removeAll();
    }

    /** A limit order needs a limit price. */
    private class LinesValidator extends ValidatorBase {
        @Override
        protected void onValidate() {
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
}
