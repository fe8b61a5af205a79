package rallero;

/**
 * Marks the service state as started and starts the service on the first run.
 */
class ConnectionCheckTask implements Runnable {
 final TradeWindow window;

 ConnectionCheckTask(TradeWindow tradeWindow) {
  window = tradeWindow;
 }

 public void run() {
  boolean firstRun;
  // Locking the state object makes the check and set atomic, so only one run sees firstRun and
  // starts the service.
  synchronized (TradeWindow.getService(window).getState()) {
   firstRun = !TradeWindow.getService(window).getState().isStarted();

   TradeWindow.getService(window).getState().setStarted(true);
  }

  if (firstRun) {
   TradeWindow.getService(window).start();
  }
 }
}
