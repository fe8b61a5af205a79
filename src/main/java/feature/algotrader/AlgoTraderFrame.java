package feature.algotrader;

import javax.swing.JFrame;

import jclient.Contract;
import jclient.Contract2;

/**
 * The algo trader window. The quote panel (AlgoPopupMenu) of the algo page it shows is attached to
 * it, and a contract selected in the frame is shown in that panel.
 */
public class AlgoTraderFrame extends JFrame {
    private final ContractSelector contractSelector = new ContractSelector();
    private AlgoPopupMenu quotePanel;

    public AlgoTraderFrame(String title) {
        super(title);
    }

    /** Makes the panel the frame's quote panel, the one selected contracts are shown in. */
    public void attach(AlgoPopupMenu panel) {
        quotePanel = panel;
        if (panel != null) {
            // Links the panel back to this frame; a null panel only clears the quote panel.
            panel.frame = this;
        }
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
            // Ignored until a quote panel is attached. A contract that is not a Contract2 throws
            // ClassCastException.
            if (contract != null && quotePanel != null) {
                quotePanel.setContract((Contract2) contract);
            }
        }
    }
}
