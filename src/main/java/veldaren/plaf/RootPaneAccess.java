package veldaren.plaf;

/**
 * Marker argument of the package constructors that BladeRootPaneUI uses for its helpers; never
 * instantiated (callers pass null).
 */
final class RootPaneAccess {
    /**
     * Private and never called, so the only value of this type is null.
     */
    private RootPaneAccess() {
    }
}
