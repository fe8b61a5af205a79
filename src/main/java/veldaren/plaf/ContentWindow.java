package veldaren.plaf;

/**
 * Marks the debug log thread of the focus and snapping loggers as theirs, and lets their
 * subclasses reach Logger's constructor.
 */
final class ContentWindow {
}
