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

    private ComponentElement.DisplayMode displayMode = ComponentElement.DisplayMode.SHOW_ENABLED;

    private final ScaleModel model;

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
        setVisible(displayMode != ComponentElement.DisplayMode.DO_NOT_SHOW);
        setEnabled(displayMode == ComponentElement.DisplayMode.SHOW_ENABLED);
    }

    /** The price as the contract shows it; for example 1.25 with a magnifier of 100 gives 125. */
    public static double toDisplayPrice(double price, Contract2 contract) {
        int magnifier = magnifierOf(contract);
        if (magnifier == 1 || !isPrice(price)) {
            return price;
        }
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(magnifier)).doubleValue();
    }

    /** The reverse of toDisplayPrice. */
    public static double fromDisplayPrice(double price, Contract2 contract) {
        int magnifier = magnifierOf(contract);
        if (magnifier == 1 || !isPrice(price)) {
            return price;
        }
        return BigDecimal.valueOf(price).divide(BigDecimal.valueOf(magnifier), java.math.MathContext.DECIMAL64).doubleValue();
    }

    /** The price rounded to the nearest tick of the contract; unchanged without a tick size. */
    public static double roundToTick(double price, Contract contract) {
        if (!isPrice(price) || !(contract instanceof Contract2)) {
            return price;
        }
        double tick = ((Contract2) contract).getTickSize();
        if (tick <= 0 || !isPrice(tick)) {
            return price;
        }
        return BigDecimal.valueOf(Math.round(price / tick)).multiply(BigDecimal.valueOf(tick)).doubleValue();
    }

    private static int magnifierOf(Contract2 contract) {
        return contract == null || contract.getPriceMagnifier() <= 0 ? 1 : contract.getPriceMagnifier();
    }

    private static boolean isPrice(double value) {
        return value != Double.MAX_VALUE && !Double.isNaN(value) && !Double.isInfinite(value);
    }
}
