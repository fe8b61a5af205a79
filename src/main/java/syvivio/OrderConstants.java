package syvivio;

/**
 * The groups order attributes belong to.
 */
public enum OrderConstants {
    DEFAULT,
    DEFAULT_GROUP,
    ATTRIBUTE_CATEGORY,
    ACCDIST_FIELD
}
