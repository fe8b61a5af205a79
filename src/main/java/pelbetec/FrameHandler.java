package pelbetec;

/**
 * Opens the persistent order ticket for the selection of a spread window.
 */
interface FrameHandler extends ComponentOwner {
}
