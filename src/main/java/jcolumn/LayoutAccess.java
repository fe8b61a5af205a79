package jcolumn;

/**
 * Lets the classes of this package reach LayoutColorAdapter's constructor.
 */
final class LayoutAccess {
}
