package pelbetec.order;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.OrderCreator;

import ji18n.Language;

import pelbetec.CreateContractOrderAction;

import syvivio.OrderType;

import trader.common.UserException;
import trader.common.tag.TagText;

import veldaren.spinner.NumberSpinner;

/**
 * The order part of the hotkeys that create orders: the order type, the size and whether the
 * order is transmitted at once. One panel is shared by the hotkey editors, which move it into
 * their own panel.
 */
public class OrderTypePanel extends JPanel {
    /**
     * Swing lets a component have one parent, so the editors take turns holding this one panel.
     */
    private static final long serialVersionUID = 1L;

    private static final OrderType[] TYPES = { OrderType.LIMIT, OrderType.MARKET, OrderType.STOP, OrderType.STOP_LIMIT };

    /**
     * Built once, when the class loads; each editor calls configure before showing it.
     */
    public static final OrderTypePanel INSTANCE = new OrderTypePanel();

    private final JComboBox<OrderType> orderType = new JComboBox<OrderType>(TYPES);
    private final NumberSpinner quantity = new NumberSpinner(true);
    private final JCheckBox transmit = new JCheckBox(Language.get("Transmit_instantaneously"));
    /**
     * Tells the editors which kind of hotkey the current contents belong to.
     */
    private int category;

    private OrderTypePanel() {
        super(new GridLayout(0, 2, 4, 2));
        add(new JLabel(Language.get("Order_Type")));
        add(orderType);
        add(new JLabel(Language.get("Quantity")));
        add(quantity);
        add(new JLabel());
        add(transmit);
    }

    /** The category (hotkey kind) the panel was set up for last. */
    public int getCategory() {
        return category;
    }

    /** Shows the order settings of the action, for a hotkey of the category. */
    public void configure(int category, CreateContractOrderAction action) {
        this.category = category;
        OrderCreator creator = action.getCreator();
        // With no type in the template the box keeps the type shown last.
        if (creator.getOrderType() != null) {
            orderType.setSelectedItem(creator.getOrderType());
        }
        double size = creator.getQuantity();
        // Double.MAX_VALUE and sizes of zero or less show an empty field; a size of 2.7 shows as
        // 2.
        quantity.setValue(size > 0 && size != Double.MAX_VALUE ? Integer.valueOf((int) size) : null);
        transmit.setSelected(creator.isTransmit());
    }

    /**
     * Gives the action the settings shown. A step of a longer edit keeps them as they are; otherwise
     * a missing or non-positive size is refused.
     */
    public boolean apply(CreateContractOrderAction action, boolean step) throws UserException {
        // Integer.MAX_VALUE counts as no size, just as zero or a negative value does.
        int size = quantity.getIntValue();
        boolean valid = size > 0 && size != Integer.MAX_VALUE;
        // The refusal comes before any change, so a refused edit leaves the action as it was.
        if (!valid && !step) {
            throw new UserException(new TagText("Invalid_quantity"), quantity.getText());
        }
        OrderType type = (OrderType) orderType.getSelectedItem();
        OrderCreator creator = action.getCreator();
        creator.setOrderType(type);
        // A step with no valid size keeps the old quantity, while the type and transmit flag still
        // change.
        if (valid) {
            creator.setQuantity(size);
        }
        action.setOrderTypeName(type == null ? null : type.getCode());
        action.setTransmit(transmit.isSelected());
        // Tells a step whether its size was taken.
        return valid;
    }
}
