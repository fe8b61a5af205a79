package feature.integratedticket.orderentry;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AuctionData;
import jclient.Contract2;

/**
 * The ticket's quote line: the contract and its bid, ask and last price.
 */
public class MarketDataPanel extends JPanel {
    private final JLabel label = new JLabel();
    private Contract2 contract;

    public MarketDataPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        add(label);
    }

    public Contract2 getContract() {
        return contract;
    }

    /**
     * Shows the contract's quote. The quote is read from the contract's market data each time,
     * so the force flag changes nothing here.
     */
    public void setContract(Contract2 contract, boolean force) {
        // The force flag is ignored.
        this.contract = contract;
        refresh();
    }

    private void refresh() {
        // A null or invalid contract empties the line.
        if (contract == null || !contract.isValid()) {
            label.setText("");
            return;
        }
        // String.valueOf writes "null" for a missing display name rather than throwing.
        StringBuilder text = new StringBuilder(String.valueOf(contract.getDisplayName()));
        AuctionData data = contract.getMarketData();
        // Without market data only the name shows. Each part present adds two spaces and its
        // label, e.g. name, then "  Bid 10.5  Ask 10.6", with no Last part when there is no last
        // price.
        if (data != null) {
            if (data.hasBid())
                text.append("  Bid ").append(data.getBid());
            if (data.hasAsk())
                text.append("  Ask ").append(data.getAsk());
            if (data.hasLastPrice())
                text.append("  Last ").append(data.getLastPrice());
        }
        label.setText(text.toString());
    }
}
