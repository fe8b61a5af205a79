package trader.order.entry.scale;

import jalrorio.ComboModel;

import jclient.Contract2;
import jclient.ContractFormatter;
import jclient.Order;
import jclient.OrderProvider;

/**
 * The scale order an order entry edits, as its scale labels and panels share it: the order, the
 * combo it trades, and the scale settings chosen for it.
 */
public class ScaleModel implements OrderProvider {
    /**
     * Null until setOrder; the contract getters then give null or defaults.
     */
    private Order order;
    /**
     * One ComboModel for the model's whole life, unlike the combo, which is made on every call.
     */
    private final ComboModel comboModel = new ComboModel();
    private boolean scaleActive;
    private boolean perLegSize;
    private boolean pending;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /** The contract of the order; null without one. */
    public Contract2 getContract() {
        return order == null ? null : order.getContract();
    }

    /** The contract the order's prices and sizes are shown in: the order's contract. */
    public Contract2 getModel() {
        return getContract();
    }

    /** The formatter of the order's contract. */
    public ContractFormatter getFormatter() {
        Contract2 contract = getContract();
        // Without a contract a new default formatter is returned, never null.
        return contract == null ? new ContractFormatter() : contract.getFormatter();
    }

    /** The combo the order trades. */
    public ScaleCombo getCombo() {
        // A new ScaleCombo on every call reads the order's contract as it is now; with none it
        // gives a size step of 1.
        return new ScaleCombo(getContract());
    }

    /** The legs entered for the combo. */
    public ComboModel getComboModel() {
        return comboModel;
    }

    /** Whether the order is scaled over its levels. */
    public boolean isScaleActive() {
        return scaleActive;
    }

    public void setScaleActive(boolean scaleActive) {
        this.scaleActive = scaleActive;
    }

    /** Whether the scale sizes are given per leg rather than for the whole combo. */
    public boolean isPerLegSize() {
        return perLegSize;
    }

    public void setPerLegSize(boolean perLegSize) {
        this.perLegSize = perLegSize;
    }

    /** Whether the scale sizes were edited and not yet applied to the order. */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
