package feature.company.fundamentals.ui;

/**
 * Lets the classes of this package reach GridTableUI's constructor.
 */
final class GridTableUIAccess {
}
