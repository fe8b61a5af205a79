package feature.algotrader;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import jclient.Contract;
import jclient.Contract2;

/**
 * The algo trader window: its quote panel (AlgoPopupMenu) shows the contract the algo trades, and
 * selecting a contract in the frame shows it there.
 */
public class AlgoTraderFrame extends JFrame {
    private final AlgoPopupMenu quotePanel;
    private final ContractSelector contractSelector = new ContractSelector();

    public AlgoTraderFrame(AlgoPopupMenu quotePanel) {
        this.quotePanel = quotePanel;
        quotePanel.frame = this;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(quotePanel, BorderLayout.CENTER);
    }

    public AlgoPopupMenu getQuotePanel() {
        return quotePanel;
    }

    static ContractSelector getContractSelector(AlgoTraderFrame frame) {
        return frame.contractSelector;
    }

    /** Selects contracts in the frame: a selected contract is shown in the quote panel. */
    class ContractSelector {
        void select(Contract contract) {
            if (contract != null) {
                quotePanel.setContract((Contract2) contract);
            }
        }
    }
}
