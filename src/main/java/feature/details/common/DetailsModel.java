package feature.details.common;

/**
 * A model behind the order details: gives the data model of the order it currently holds, or
 * null.
 */
public interface DetailsModel {
    /**
     * Null while no order is held, so callers check before use.
     */
    DataModel getModel();
}
