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
}
