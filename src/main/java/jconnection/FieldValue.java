package jconnection;

/**
 * Marks the constructor of RequestQueue that ResolveTarget calls.
 */
final class FieldValue {
    /**
     * No instance is ever made; only the type is used.
     */
    private FieldValue() { }
}
