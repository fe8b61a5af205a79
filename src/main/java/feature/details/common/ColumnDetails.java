package feature.details.common;

import norrivio.Attribute;

/**
 * A details item that shows one order attribute.
 */
public class ColumnDetails extends feature.details.order.OrderField {
    private final Attribute attribute;

    public ColumnDetails(Attribute attribute) {
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /** Applies the attribute's value to the model's order. */
    @Override
    public void writeTo(DataModel model) {
        jclient.Order order = model == null ? null : model.getOrder();
        // Without an order or an attribute nothing is written.
        if (order != null && attribute != null) {
            attribute.apply(order, order.getAttributes());
        }
    }

    /** A required attribute without a value is refused. */
    @Override
    public void validate(DataModel model) throws trader.common.TraderException {
        jclient.Order order = model == null ? null : model.getOrder();
        // Whether a value is required is judged on the order, and emptiness on the attribute
        // itself. For example, an empty required attribute labelled Price throws with "Price:
        // value required".
        if (order != null && attribute != null && attribute.isRequired(order, order.getAttributes())
                && attribute.isEmpty()) {
            throw new ItemEvent2(attribute.getLabel() + ": value required", this);
        }
    }
}
