/*
 * Runs a trade report confirmation as a task. It opens a TradeReportEditor on the manager's frame
 * with the given report, trade, order and description. The report is submitted to that manager
 * only when confirm returns true.
 */
package feature.blotter;

import jclient.Order;

class BlotterTask implements Runnable {
  final TradeReportMessage owner;
  final talrenex.Trade executor;
  final Order client;
  final String description;
  
  BlotterTask(TradeReportMessage owner, talrenex.Trade executor, Order client, String description) {
    this.owner = owner;
    this.executor = executor;
    this.client = client;
    this.description = description;
  }
  
  @Override
  public void run() {
    boolean processed = new TradeReportEditor(
        TradeReportEditor.getManager().getFrame(), owner, executor, client, description, null).confirm();
    if (processed) {
      TradeReportEditor.getManager().submit(owner);
    }
  }
}
