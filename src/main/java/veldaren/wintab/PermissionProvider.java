package veldaren.wintab;

/**
 * A tab model with a permission of its own; null means no restriction.
 */
public interface PermissionProvider {

    /**
     * Callers must check for null before calling canSee or canUse on the result.
     */
    WintabPermission getPermission();
}
