package veldaren;

/**
 * The lock a screen's state is changed under; a GuardedPanel paints under the same lock.
 */
public class CScreenKind {
}
