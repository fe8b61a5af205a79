package norrivio;

import feature.details.common.DataModel;

/**
 * Gives the texts the order details show for the values of an enumerated attribute.
 */
public interface EnumTextProvider<T> {
    /**
     * Both texts depend on the value and on the given data model.
     */
    String getDescription(T value, DataModel model);

    String getTooltip(T value, DataModel model);
}
