package feature.algotrader;

import java.util.List;

import javax.swing.JComponent;

import jclient.Contract2;
import jclient.Order;

import syvivio.OrderType;

import trader.common.document.DurationField;

import veldaren.spinner.NumberSpinner;

/**
 * The order form an algo's price lines belong to (AlgoLinesPanel): its order type and fields, the
 * price lines themselves and the order they work. A part the form does not have is null.
 */
public interface ContentWindow {

    OrderType getOrderType();

    Contract2 getContract();

    /** The order the form works. */
    Order getOrder();

    /**
     * These components are null where the form has no such part.
     */
    JComponent getNameComponent();

    JComponent getDescriptionComponent();

    JComponent getTypeComponent();

    /** The offset of a relative child order. */
    NumberSpinner getOffsetComponent();

    JComponent getModeComponent();

    /** The trigger price of a child order that waits for one. */
    DurationField getTriggerComponent();

    /** Whether the current order type needs a trigger price. */
    boolean isTriggerNeeded();

    /** The price lines of the form, in their order. */
    List<AlgoPricePanel> getPriceLines();

    /**
     * These static forms only forward to the instance methods, so they may also return null for a
     * part the form lacks.
     */
    static JComponent getNameField(ContentWindow window) {
        return window.getNameComponent();
    }

    static JComponent getDescriptionField(ContentWindow window) {
        return window.getDescriptionComponent();
    }

    static JComponent getTypeField(ContentWindow window) {
        return window.getTypeComponent();
    }

    static NumberSpinner getOffsetField(ContentWindow window) {
        return window.getOffsetComponent();
    }

    static JComponent getModeField(ContentWindow window) {
        return window.getModeComponent();
    }

    static DurationField getTriggerField(ContentWindow window) {
        return window.getTriggerComponent();
    }

    static boolean isTriggerRequired(ContentWindow window) {
        return window.isTriggerNeeded();
    }

    static List<AlgoPricePanel> getPricePanels(ContentWindow window) {
        return window.getPriceLines();
    }

    static Contract2 getContract(ContentWindow window) {
        return window.getContract();
    }

    /** The order of the form, whose contract gives the market data of the lines. */
    static Order getOrderModel(ContentWindow window) {
        // Same as getOrder; its contract gives the market data of the price lines.
        return window.getOrder();
    }

    /** Whether a volume weighted price can be had for the contract (see AlgoLinesPanel). */
    static boolean supportsVwap(Contract2 contract) {
        // Forwards, so the rule about a volume weighted price is kept only in AlgoLinesPanel.
        return AlgoLinesPanel.supportsVwap(contract);
    }
}
