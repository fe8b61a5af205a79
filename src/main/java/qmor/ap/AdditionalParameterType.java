package qmor.ap;

/**
 * Whether an order column is offered as an additional parameter of the order: never, or when it
 * has a value or can be edited.
 */
public enum AdditionalParameterType {
    EXCLUDE,
    /**
     * A column with a null value that cannot be edited is left out.
     */
    INCLUDE_IF_NOT_NULL_OR_EDITABLE
}
