package pelbetec;

/**
 * The handler tried when the primary one does not accept the selection.
 */
interface SecondarySelectionHandler extends SelectionHandler {
}
