package pelbetec;

/**
 * The handler tried last, when neither the primary nor the secondary one accepts the selection.
 */
interface TertiarySelectionHandler extends SelectionHandler {
}
