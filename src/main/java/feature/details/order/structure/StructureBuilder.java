package feature.details.order.structure;

import feature.details.common.ColumnDetails;
import feature.details.order.components.OrderWizardModel;

import norrivio.attribs.holder.LimitPriceHolder;

/**
 * Builds the wizard model's steps and picks the step shown when none is chosen.
 */
public class StructureBuilder {
    private final OrderWizardModel model;

    public StructureBuilder(OrderWizardModel model) {
        this.model = model;
    }

    /**
     * Starts from an empty step list and step set, then adds the step of the order's own values:
     * its side, quantity and limit price.
     */
    public void initialize() {
        // Both are cleared, so a rebuilt structure keeps no steps of the last order.
        model.getStepList().clear();
        model.getStepSet().clear();
        OrderStructure order = new OrderStructure("Order");
        // The fields show in this order: side, quantity, limit price.
        order.getItems().add(new ColumnDetails(OrderValueAttribute.SIDE));
        order.getItems().add(new ColumnDetails(OrderValueAttribute.QUANTITY));
        order.getItems().add(new ColumnDetails(LimitPriceHolder.LIMIT_PRICE));
        addStep(order);
    }

    /** Adds a step at the end of the list and under its name. */
    public void addStep(OrderStructure step) {
        // List and set must get the same steps, or a step could not be found again by name.
        model.getStepList().add(step);
        model.getStepSet().put(step);
    }

    /**
     * The first visible step that is itself a structure, or a new empty step when there is none.
     */
    public OrderStructure createDefault() {
        StepList steps = model.getStepList();
        for (int i = 0; i < steps.size(); i++) {
            StructureItem step = steps.get(i);
            // Hidden steps and entries that are not structures are skipped.
            if (step.isVisible() && step instanceof OrderStructure) {
                return (OrderStructure) step;
            }
        }
        // The fallback step is added to neither the list nor the set.
        return new OrderStructure("Default");
    }
}
