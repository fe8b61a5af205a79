package torlerel;

/**
 * Checks that a tick tag's validity test may skip for one request.
 */
public enum OverrideValidityCheck {
    NONE,
    /**
     * Only NONE is passed by isApplicable.
     */
    IGNORE_DATA_PERMISSION_CHECK
}
