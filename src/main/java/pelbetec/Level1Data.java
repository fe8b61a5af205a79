package pelbetec;

/**
 * Opens the persistent order ticket for the selection of a window that shows quotes of single
 * contracts (a fundamentals window, a quote page, an order ticket).
 */
interface Level1Data extends ComponentOwner {
}
