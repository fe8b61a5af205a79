package trader.order.entry.scale;

import java.math.BigDecimal;

import javax.swing.JPanel;

import jclient.Contract;
import jclient.Contract2;

import trader.common.composite.ComponentElement;
import trader.order.entry.OrderEntryComponent;

/**
 * The scale part of an order entry: the scale levels of the order being edited. Its prices are
 * the contract's display prices (the price times the contract's price magnifier).
 */
public class OrderPanel extends JPanel implements OrderEntryComponent {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Scale", "OrderPanel", "Scale");

    /**
     * Starts shown and editable until the layout sets another mode.
     */
    private ComponentElement.DisplayMode displayMode = ComponentElement.DisplayMode.SHOW_ENABLED;

    private final ScaleModel model;

    /** The tips at the scale fields and the message line under them. */
    private final ScaleMessages tips = new ScaleMessages();
    private final LegSelection legSelection = new LegSelection();
    /** The number of combos the chosen leg's size stands for, shown above and below the legs. */
    final SizeView upperSize = new SizeView();
    final SizeView lowerSize = new SizeView();
    /** The size of the scale order as a number of combos. */
    private final SizeView sizeDisplay = new SizeView();
    private final jutils.MutableBoolean legsChanged = new jutils.MutableBoolean(false);
    /** The legs as the leg editors changed them last. */
    private jalrorio.ComboLegs editedLegs;

    public OrderPanel() {
        this(new ScaleModel());
    }

    public OrderPanel(ScaleModel model) {
        this.model = model;
        setOpaque(false);
    }

    public ScaleModel getModel() {
        return model;
    }

    /** The session the market rules of the legs come from. */
    static jclient.AppContext services() {
        // Looked up on every call rather than kept in a field.
        return jclient.AppContext.getInstance();
    }

    /** The same session, as the leg editors read it when their leg changes. */
    static jclient.AppContext legServices() {
        return jclient.AppContext.getInstance();
    }

    /** Where combo contracts are made: the session's controller. */
    static jclient.SessionController contractServices() {
        return jclient.AppContext.getInstance().getController();
    }

    static String invalidSizeMessage() {
        return trader.common.tag.ActionTags.INVALID_SIZE.getText();
    }

    // The parts of the scale entry share its model: the order, its combo and the scale settings.

    static ScaleModel accessOrderSource(OrderPanel panel) {
        // All these accessors return the one model of this panel; they only differ by name.
        return panel.model;
    }

    static ScaleModel accessOrderModel(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessSizeModel(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessEditModel(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessContractModel(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessPriceModel(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessSizeFormat(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessScaleOptions(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessSizeOptions(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessComboSource(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessEditState(OrderPanel panel) {
        return panel.model;
    }

    static ScaleModel accessScaleState(OrderPanel panel) {
        return panel.model;
    }

    static ScaleMessages accessTipManager(OrderPanel panel) {
        return panel.tips;
    }

    static LegSelection accessLegSelection(OrderPanel panel) {
        return panel.legSelection;
    }

    static SizeView accessSizeDisplay(OrderPanel panel) {
        return panel.sizeDisplay;
    }

    /** Set once a leg editor changed the legs. */
    static jutils.MutableBoolean accessLegsChanged(OrderPanel panel) {
        return panel.legsChanged;
    }

    static void setEditedLegs(OrderPanel panel, jalrorio.ComboLegs legs) {
        panel.editedLegs = legs;
    }

    /** A leg's size was applied to the scale: the scale sizes wait to be put on the order. */
    static void applyScale(OrderPanel panel, ScaleModel state, boolean useDefaultAmount) {
        // Only the pending flag changes and the panel is redrawn; nothing is put on the order
        // here.
        state.setPending(true);
        panel.repaint();
    }

    /** The number of combos the order is for: its total quantity, at least 1. */
    public int getBaseQuantity() {
        jclient.Order order = model.getOrder();
        int quantity = order == null ? 0 : order.getTotalQuantity();
        // A missing order, zero, a negative count or Integer.MAX_VALUE all give 1, so the result
        // is always positive.
        return quantity > 0 && quantity != Integer.MAX_VALUE ? quantity : 1;
    }

    /** The order now trades the contract, such as a combo of the edited legs. */
    public void setContract(jclient.Instrument2 contract) {
        jclient.Order order = model.getOrder();
        // A contract that is not a Contract2 is ignored, but the display is still updated.
        if (order != null && contract instanceof Contract2) {
            order.setContract((Contract2) contract);
        }
        updateDisplay();
    }

    @Override
    public ComponentElement.DisplayMode getDisplayMode() {
        return displayMode;
    }

    @Override
    public void setDisplayMode(ComponentElement.DisplayMode mode) {
        this.displayMode = mode;
        updateDisplay();
    }

    @Override
    public String getComponentId() {
        return INSTANCE.getName();
    }

    @Override
    public void updateDisplay() {
        // Only DO_NOT_SHOW hides the panel; any mode but SHOW_ENABLED shows it disabled.
        setVisible(displayMode != ComponentElement.DisplayMode.DO_NOT_SHOW);
        setEnabled(displayMode == ComponentElement.DisplayMode.SHOW_ENABLED);
    }

    /** The price as the contract shows it; for example 1.25 with a magnifier of 100 gives 125. */
    public static double toDisplayPrice(double price, Contract2 contract) {
        int magnifier = magnifierOf(contract);
        // A magnifier of 1, NaN, infinity or Double.MAX_VALUE pass through unchanged.
        if (magnifier == 1 || !isPrice(price)) {
            return price;
        }
        // BigDecimal.valueOf takes the double's shortest decimal form, so 1.1 with 100 gives 110,
        // not 110.00000000000001.
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(magnifier)).doubleValue();
    }

    /** The reverse of toDisplayPrice. */
    public static double fromDisplayPrice(double price, Contract2 contract) {
        int magnifier = magnifierOf(contract);
        if (magnifier == 1 || !isPrice(price)) {
            return price;
        }
        // DECIMAL64 keeps 16 digits, so a quotient like 1 / 3 is rounded instead of throwing; 125
        // with 100 gives 1.25.
        return BigDecimal.valueOf(price).divide(BigDecimal.valueOf(magnifier), java.math.MathContext.DECIMAL64).doubleValue();
    }

    /** The price rounded to the nearest tick of the contract; unchanged without a tick size. */
    public static double roundToTick(double price, Contract contract) {
        if (!isPrice(price) || !(contract instanceof Contract2)) {
            return price;
        }
        double tick = ((Contract2) contract).getTickSize();
        // A zero, negative or non-finite tick leaves the price as is, which also keeps the
        // division below off zero.
        if (tick <= 0 || !isPrice(tick)) {
            return price;
        }
        // For example 1.237 with a tick of 0.05 is 24.74 ticks, rounded to 25, giving 1.25.
        return BigDecimal.valueOf(Math.round(price / tick)).multiply(BigDecimal.valueOf(tick)).doubleValue();
    }

    private static int magnifierOf(Contract2 contract) {
        // A missing contract or a magnifier of zero or less counts as 1.
        return contract == null || contract.getPriceMagnifier() <= 0 ? 1 : contract.getPriceMagnifier();
    }

    private static boolean isPrice(double value) {
        // Double.MAX_VALUE is treated like NaN and infinity: not a price.
        return value != Double.MAX_VALUE && !Double.isNaN(value) && !Double.isInfinite(value);
    }
}
