package feature.dmm;

import jclient.AppContext;
import jclient.Contract2;

/**
 * Runnable that offers the depth order dialog for the contract once the gate finds it eligible.
 */
class EligibilityCheck implements Runnable {

  final DepthGate gate;
  final Contract2 contract;

  EligibilityCheck(DepthGate gate, Contract2 contract) {
    this.gate = gate;
    this.contract = contract;
  }

  public void run() {
    // When the gate refuses, nothing is shown and nothing is reported.
    if (gate.isEligible(contract)) {
      // The dialog is owned by the application frame.
      new DepthOrderDialog(AppContext.getInstance().frame(), contract).setVisible(true);
    }
  }
}
