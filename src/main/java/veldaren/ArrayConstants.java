package veldaren;

/**
 * Shared array constants: a saved int array that stands for "no array".
 */
public final class ArrayConstants {
    /** Stored in place of a missing int array; compared by identity. */
    public static final int[] IS_NULL_ARRAY = new int[0];

    /**
     * No instances; the class only holds the shared constant.
     */
    private ArrayConstants() {
    }
}
