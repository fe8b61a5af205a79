package norveza;

import jclient.Contract2;

/**
 * Selects a contract in a click trader window; run on the Swing thread.
 */
class SelectContractTask implements Runnable {
    private final ClickTraderWindow2 window;
    private final Contract2 contract;

    SelectContractTask(ClickTraderWindow2 window, Contract2 contract) {
        this.window = window;
        this.contract = contract;
    }

    @Override
    public void run() {
        // The contract is fixed when the task is made, and each run selects it.
        window.selectContract(contract);
    }
}
