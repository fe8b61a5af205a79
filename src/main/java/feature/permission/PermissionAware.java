package feature.permission;

/**
 * Marks a contract loader that subscribes only to contracts whose market-data permission allows
 * it.
 */
public interface PermissionAware {
}
