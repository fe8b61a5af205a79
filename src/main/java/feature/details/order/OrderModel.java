package feature.details.order;

import java.util.ArrayList;
import java.util.List;

import feature.details.order.components.OrderWizardModel;
import feature.details.order.structure.OrderStructure;
import feature.details.order.structure.StructureItem;

/**
 * What the wizard's panels share: the wizard model, and the listeners the panels registered
 * through it, which release removes again.
 */
public class OrderModel {
    private final OrderWizardModel wizardModel;
    private final List<WizardEventListener> listeners = new ArrayList<>();

    public OrderModel(OrderWizardModel wizardModel) {
        this.wizardModel = wizardModel;
    }

    public OrderWizardModel getWizardModel() {
        return wizardModel;
    }

    public void addOrderListener(WizardEventListener listener) {
        // Kept here as well as on the wizard model so release can remove it; adding the same
        // listener twice records it twice here.
        listeners.add(listener);
        wizardModel.addListener(listener);
    }

    public void removeOrderListener(WizardEventListener listener) {
        // Removes one entry here, and is also removed from the wizard model even if it was not
        // added through this model.
        listeners.remove(listener);
        wizardModel.removeListener(listener);
    }

    /** Process listeners hear the same wizard events as order listeners. */
    public void addProcessListener(WizardEventListener listener) {
        addOrderListener(listener);
    }

    /** Whether there is an order to act on. */
    public boolean isReady() {
        return wizardModel.hasSession();
    }

    /** How much the wizard shows. */
    public belvalio.OrderWizardMode getWizardMode() {
        return wizardModel.getWizardMode();
    }

    /** Shows the wizard in the mode; the listeners hear of a change (event 4). */
    public void setWizardMode(belvalio.OrderWizardMode mode) {
        wizardModel.setWizardMode(mode);
    }

    /** The structure (step) the wizard shows now. */
    public OrderStructure getOrderStructure() {
        return wizardModel.getStructure();
    }

    /**
     * Makes the item the shown step and tells the listeners (event 6); an item that is not a
     * step is ignored.
     */
    public void select(StructureItem item) {
        // Selecting the step already shown fires nothing, so listeners do not redraw without a
        // change.
        if (item instanceof OrderStructure && item != wizardModel.getStructure()) {
            wizardModel.setStructure((OrderStructure) item);
            wizardModel.fireEvent(6);
        }
    }

    private jtable.layout.InputAcceptingModel layoutModel;

    /** The page layout the wizard's fields follow; the steps are shown again under it. */
    public void applyLayout(jtable.layout.InputAcceptingModel layoutModel) {
        this.layoutModel = layoutModel;
        wizardModel.refreshSteps();
    }

    /** Removes every listener registered through this model. */
    public void release() {
        // Only listeners added through this model are removed; others on the wizard model stay.
        for (WizardEventListener listener : listeners) {
            wizardModel.removeListener(listener);
        }
        // Cleared after the loop, so a second release removes nothing.
        listeners.clear();
    }
}
