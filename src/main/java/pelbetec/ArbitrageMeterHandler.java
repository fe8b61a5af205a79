package pelbetec;

/**
 * Opens the arbitrage meter of a selected index: its contract window, which shows the index's
 * arbitrage premium among its values.
 */
class ArbitrageMeterHandler extends DetailsHandler {
}
