package veldaren.wintab;

/**
 * What the user may do with a tab: see it, and use it.
 */
public interface WintabPermission {

    boolean canSee();

    boolean canUse();
}
