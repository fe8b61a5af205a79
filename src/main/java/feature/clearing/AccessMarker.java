package feature.clearing;

/**
 * Marks the package-level constructor of ClearingChangeListener; it carries nothing.
 */
final class AccessMarker {

    /**
     * Private, so no instance exists; the class serves only as a type.
     */
    private AccessMarker() {
    }
}
