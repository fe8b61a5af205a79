package veldaren.wintab;

/**
 * The kind of a detachable tab, which decides how its window treats it.
 */
public enum ResolveTarget {
    /** A tab with no kind of its own. */
    DEFAULT
}
