package feature.integratedticket.orderentry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import jclient.Order;
import jclient.ShortSaleSlot;

import jfix.TifConverter;
import jfix.TifUtil;

import pelbetec.selection.HotkeySelection;

import syvivio.OrderType;

import trader.common.SwingUiUtils;
import trader.common.TraderException;

import veldaren.TwsComboBox;

/**
 * The integrated ticket's order entry hub: holds the order being edited, the order, type and TIF
 * combos and the traversable order fields, and refreshes them when the order changes.
 */
public class OrderEntryWindow extends JPanel {
    /** Price of an order that has no limit price. */
    public static final double UNSET_PRICE = Double.MAX_VALUE;

    /**
     * The OrderComponents the ticket checks, refreshes and saves, in the order added and with no
     * duplicates.
     */
    private final List traversables = new ArrayList();
    private final JComboBox orderCombo = new JComboBox();
    private final TwsComboBox<OrderType> orderTypeCombo = new TwsComboBox<OrderType>();
    private final TwsComboBox<String> tifCombo = new TwsComboBox<String>();
    private final SectionSelector sectionSelector = new SectionSelector();
    private final SideChecker sideChecker = new SideChecker(this);
    private final TicketPreferences preferences = new TicketPreferences();
    private final SidePanel entryPanel = new SidePanel();
    private final MarketDataPanel marketDataPanel = new MarketDataPanel();
    private final OrderEntryPanel2 entryHandler;
    /** The adjusted-order section, shown while its toggle in the section selector is on. */
    private final OrderEntryPanel adjustedPanel;
    /** The attached-hedging section, shown while its toggle in the section selector is on. */
    private final AttachedHedgingPanel hedgingPanel;

    private Order order;
    private boolean updating;
    private int comboUpdates;
    private ShortSaleSlot shortSaleSlot;

    /**
     * The order entry panel handles the combos: the order combo loads the picked order, the type
     * and TIF combos change the current order.
     */
    public OrderEntryWindow(HotkeySelection selection) {
        super(new BorderLayout());
        // The type combo offers FIX_TYPES in array order; getOrderTypeFilter accepts the same
        // array.
        for (int i = 0; i < OrderType.FIX_TYPES.length; i++)
            orderTypeCombo.addItem(OrderType.FIX_TYPES[i]);
        char[] tifs = TifConverter.codes();
        // The TIF combo shows each code's text; getSelectedTif turns the text back into a code.
        for (int i = 0; i < tifs.length; i++)
            tifCombo.addItem(TifUtil.toText(tifs[i]));
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        fields.add(orderCombo);
        fields.add(orderTypeCombo);
        fields.add(tifCombo);
        fields.add(entryPanel);
        add(marketDataPanel, BorderLayout.NORTH);
        add(fields, BorderLayout.CENTER);

        entryHandler = new OrderEntryPanel2(this, selection);
        // the manual default is the order combo's entry while nothing is open (OrderEntryPanel2's constructor)
        OrderEntryPanel2.addContext(entryHandler, OrderEntryPanel2.getSelectedContext(entryHandler));
        orderCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Items set in code also fire this action; ContextSelectionListener drops them
                // while the window is updating.
                entryHandler.listener().selectionChanged(orderCombo.getSelectedItem());
            }
        });
        orderTypeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                entryHandler.onOrderTypeChanged();
            }
        });
        tifCombo.addActionListener(new TifChangeListener(this));
        // a side click submits the ticket's new order on that side; Transmit sends the chosen live order
        entryPanel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The side is the first character of the action command.
                entryHandler.onSideChanged(e.getActionCommand().charAt(0));
            }
        });
        javax.swing.JButton transmit = new javax.swing.JButton("Transmit");
        transmit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                entryHandler.onSubmit();
            }
        });
        fields.add(transmit);
        adjustedPanel = new OrderEntryPanel(this);
        // Hidden until the adjusted-order toggle shows it.
        adjustedPanel.setVisible(false);
        hedgingPanel = new AttachedHedgingPanel(this);
        // Hidden until the hedging toggle shows it.
        hedgingPanel.setVisible(false);
        // the optional sections under the order fields: the simulation options, then the adjusted order and the hedge
        JPanel sections = new JPanel(new BorderLayout());
        sections.add(new AdvancedOptionsPanel(this), BorderLayout.NORTH);
        sections.add(adjustedPanel, BorderLayout.CENTER);
        sections.add(hedgingPanel, BorderLayout.SOUTH);
        add(sections, BorderLayout.SOUTH);
        fields.add(sectionSelector.getAdjustedOrderToggle());
        fields.add(sectionSelector.getHedgingToggle());
        sectionSelector.getHedgingToggle().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no order the visibility is not refreshed, but the section and layout still
                // are.
                if (order != null)
                    hedgingPanel.refreshVisibility();
                hedgingPanel.refreshSection();
                // refreshLayout also packs the window, so it grows or shrinks with the section.
                refreshLayout();
            }
        });
        sectionSelector.getAdjustedOrderToggle().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (order != null)
                    adjustedPanel.loadOrder();
                adjustedPanel.refreshSection();
                refreshLayout();
            }
        });
    }

    /** Opens a new order for the contract, beside the contract's live orders. */
    public void open(jclient.Contract2 contract) {
        entryHandler.open(contract);
    }

    /** The new order starts from the prefilled quantity, when one is given. */
    public void prefill(jclient.OrderCreator spec) {
        // A quantity of zero or less leaves the new order's quantity as it is.
        if (spec.getQuantity() > 0)
            entryHandler.currentOrder().setQuantity((int) spec.getQuantity());
    }

    /** Works on the existing order. */
    public void setEntryOrder(Order order) {
        entryHandler.setOrder(order);
    }

    public void dispose() {
        // The entry handler is disposed first, then the two sections.
        entryHandler.dispose();
        adjustedPanel.onDispose();
        hedgingPanel.onDispose();
    }

    /** The working order the ticket changes (picked in its order list, or given it); null for a new order. */
    public Order getEntryOrder() {
        return entryHandler.getEntryOrder();
    }

    static OrderEntryPanel2 getEntryHandler(OrderEntryWindow owner) {
        return owner.entryHandler;
    }

    public SidePanel getEntryPanel() {
        return entryPanel;
    }

    public MarketDataPanel getMarketDataPanel() {
        return marketDataPanel;
    }

    public static Border createTitledBorder(String title) {
        return SwingUiUtils.createTitledBorder(title);
    }

    static void addTraversable(OrderEntryWindow owner, OrderComponent comp) {
        // Adding a component twice keeps one entry, so each is checked and refreshed once.
        if (!owner.traversables.contains(comp))
            owner.traversables.add(comp);
    }

    static void removeTraversable(OrderEntryWindow owner, OrderComponent comp) {
        owner.traversables.remove(comp);
    }

    public Order getOrder() {
        return order;
    }

    /**
     * The same order as getOrder.
     */
    public Order getCurrentOrder() {
        return order;
    }

    public SectionSelector getSectionSelector() {
        return sectionSelector;
    }

    public SideChecker getSideChecker() {
        return sideChecker;
    }

    public TicketPreferences getPreferences() {
        return preferences;
    }

    public JComboBox getOrderCombo() {
        return orderCombo;
    }

    public TwsComboBox<OrderType> getOrderTypeCombo() {
        return orderTypeCombo;
    }

    public TwsComboBox<String> getTifCombo() {
        return tifCombo;
    }

    public OrderType getSelectedOrderType() {
        return orderTypeCombo.getSelectedValue();
    }

    /** The integrated ticket is the extended order entry. */
    public trader.order.entry.OrderEntryMode getTicketMode() {
        return trader.order.entry.OrderEntryMode.EXTENDED;
    }

    /** The order types the ticket offers: those of its type combo. */
    public syvivio.OrderTypeFilter getOrderTypeFilter() {
        return new syvivio.OrderTypeFilter() {
            public boolean isEnabled(OrderType type) {
                // Types are matched by identity against the same array the type combo was filled
                // from.
                for (int i = 0; i < OrderType.FIX_TYPES.length; i++) {
                    if (OrderType.FIX_TYPES[i] == type) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /** The TIF code chosen in the TIF combo; the order's own TIF while nothing is chosen. */
    public char getSelectedTif() {
        Object item = tifCombo.getSelectedItem();
        if (item instanceof String)
            return TifUtil.fromText((String) item);
        // With no text chosen the order's TIF is used; with no order either, the code is 0.
        return order == null ? 0 : order.getTif();
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /** Combo updates nest; while one is open the window counts as updating. */
    public void beginComboUpdate() {
        // E.g. two begins and one end leave the window updating; the second end clears it.
        comboUpdates++;
        updating = true;
    }

    public void endComboUpdate() {
        // An end with no open update does nothing, so the count never goes below zero.
        // setUpdating(false) still clears the flag while updates are open.
        if (comboUpdates > 0 && --comboUpdates == 0)
            updating = false;
    }

    public void setSide(char side) {
        entryPanel.setSide(side);
        updateButtons();
    }

    public void updateShortSale(ShortSaleSlot slot, String info) {
        shortSaleSlot = slot;
        // the short-sale details show as the side panel's tooltip
        entryPanel.setToolTipText(info);
        updateButtons();
    }

    /** The short-sale slot chosen for the current order; null for none. */
    public ShortSaleSlot getShortSaleData() {
        return shortSaleSlot;
    }

    /**
     * Every order field must allow entry before the order is sent; the adjusted-order and hedging
     * sections, when shown, then write their values into the order.
     */
    public void checkEntry() throws TraderException {
        if (order == null)
            throw new TraderException("No order", this);
        // The first component that does not allow entry stops the check, before any section writes
        // into the order.
        for (Iterator it = traversables.iterator(); it.hasNext();) {
            OrderComponent comp = (OrderComponent) it.next();
            if (!comp.isEntryValid())
                throw new TraderException("The order has fields that cannot be entered", this);
        }
        // Only a shown section writes its values into the order.
        if (adjustedPanel.isVisible())
            adjustedPanel.submitOrder();
        if (hedgingPanel.isVisible())
            hedgingPanel.submitOrder();
    }

    public void tifChanged() {
        refreshTimeInForce();
    }

    /** Shows the order's TIF in the TIF combo. */
    public void refreshTimeInForce() {
        if (order == null)
            return;
        // The earlier flag is put back rather than false, so an outer update stays on; finally
        // restores it even when setting the combo throws.
        boolean wasUpdating = updating;
        updating = true;
        try {
            tifCombo.setValue(TifUtil.toText(order.getTif()));
        } finally {
            updating = wasUpdating;
        }
    }

    /** Takes the order selected in the order combo as the current order. */
    public void refreshOrder() {
        Object item = orderCombo.getSelectedItem();
        // A selection that is not an order context leaves the current order as it was.
        if (item instanceof OrderContext)
            order = ((OrderContext) item).getSession();
    }

    /** Shows the current order's type and TIF in their combos. */
    public void updateOrderFields() {
        if (order == null)
            return;
        boolean wasUpdating = updating;
        updating = true;
        try {
            orderTypeCombo.setValue(order.getOrderType());
            tifCombo.setValue(TifUtil.toText(order.getTif()));
        } finally {
            updating = wasUpdating;
        }
        // Repainting the order combo lets its entry show the changed order.
        orderCombo.repaint();
    }

    public void updateFields() {
        // A copy is walked, so components added or removed during the refresh do not disturb the
        // loop.
        for (Iterator it = new ArrayList(traversables).iterator(); it.hasNext();)
            ((OrderComponent) it.next()).refreshState(null);
    }

    /** The attribute fields now show the order, so their values become the new resting point. */
    public void updateAttributeFields() {
        // A copy is walked, as in updateFields.
        for (Iterator it = new ArrayList(traversables).iterator(); it.hasNext();)
            ((OrderComponent) it.next()).applyState();
    }

    /** The order entry context the ticket works in. */
    public trader.order.entry.OrderEntryContext getContext() {
        return trader.order.entry.OrderEntryContext.getInstance();
    }

    /** Lays the ticket out again after sections were shown, hidden or enabled; its window fits it. */
    public void refreshLayout() {
        revalidate();
        Window window = SwingUtilities.getWindowAncestor(this);
        // A ticket not yet in a window is only revalidated; in a window, pack resizes it to fit.
        if (window != null)
            window.pack();
        repaint();
    }

    public void updateButtons() {
        // The type and TIF combos are disabled with no order and while the window is updating.
        boolean enabled = order != null && !updating;
        orderTypeCombo.setEnabled(enabled);
        tifCombo.setEnabled(enabled);
        revalidate();
        repaint();
    }

    public void updateTitle() {
        Window window = SwingUtilities.getWindowAncestor(this);
        // No order gives an empty title; windows that are neither frames nor dialogs keep their
        // title.
        String title = order == null ? "" : order.getDescription();
        if (window instanceof Frame)
            ((Frame) window).setTitle(title);
        else if (window instanceof Dialog)
            ((Dialog) window).setTitle(title);
    }

    /** The values of the fields the user has changed, keyed by field. */
    public Map saveFieldValues() {
        // LinkedHashMap keeps the traversal order, so restoreFieldValues writes back in that
        // order.
        Map values = new LinkedHashMap();
        for (Iterator it = traversables.iterator(); it.hasNext();) {
            OrderComponent comp = (OrderComponent) it.next();
            // Only changed fields are saved, so refreshed values of untouched fields stay.
            if (comp.hasChanges())
                values.put(comp, readValue(comp));
        }
        return values;
    }

    /** Puts back the values saved by saveFieldValues after the fields were refreshed. */
    public void restoreFieldValues(Map values) {
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            OrderComponent comp = (OrderComponent) entry.getKey();
            // Components dropped since the save are skipped.
            if (traversables.contains(comp))
                writeValue(comp, entry.getValue());
        }
    }

    public void refreshAccount() {
        updateFields();
        updateButtons();
    }

    /**
     * Checks text, button and combo first, then searches children depth first; the first non-null
     * value wins. E.g. a panel holding a label and a text field gives the field's text, since a
     * label has no children and gives null.
     */
    private static Object readValue(Component comp) {
        if (comp instanceof JTextComponent)
            return ((JTextComponent) comp).getText();
        if (comp instanceof AbstractButton)
            return Boolean.valueOf(((AbstractButton) comp).isSelected());
        if (comp instanceof JComboBox)
            return ((JComboBox) comp).getSelectedItem();
        if (comp instanceof Container) {
            Component[] children = ((Container) comp).getComponents();
            for (int i = 0; i < children.length; i++) {
                Object value = readValue(children[i]);
                if (value != null)
                    return value;
            }
        }
        return null;
    }

    /**
     * The value must suit the component found: a String for text, a Boolean for a button. The
     * search is the same depth-first walk as readValue's, so a saved value goes back to the
     * component it was read from.
     */
    private static boolean writeValue(Component comp, Object value) {
        if (comp instanceof JTextComponent) {
            ((JTextComponent) comp).setText((String) value);
            return true;
        }
        if (comp instanceof AbstractButton) {
            ((AbstractButton) comp).setSelected(((Boolean) value).booleanValue());
            return true;
        }
        if (comp instanceof JComboBox) {
            ((JComboBox) comp).setSelectedItem(value);
            return true;
        }
        if (comp instanceof Container) {
            Component[] children = ((Container) comp).getComponents();
            for (int i = 0; i < children.length; i++) {
                if (writeValue(children[i], value))
                    return true;
            }
        }
        return false;
    }
}
