package jfix;

/**
 * What the user may do with a feature shown in the grid: nothing, look at it, or use it.
 */
public enum AllowedFeatureStateEnum {
    /**
     * Listed from least to most the user may do.
     */
    PROHIBITED,
    CAN_SEE,
    CAN_USE
}
