package pelbetec;

/**
 * Opens the persistent order ticket for the selection of a market depth window.
 */
interface WindowHandler extends ComponentOwner {
}
