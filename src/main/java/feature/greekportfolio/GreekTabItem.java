package feature.greekportfolio;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;

import belvalio.greekportfolio.GreekContent;

import jclient.Contract2;
import jclient.Instrument2;

import trader.tab.TabItem;

/**
 * The tab page of a greek portfolio: it holds the underlying the portfolio is built for, which
 * is the first contract added to the page.
 */
public class GreekTabItem extends TabItem {

    private final GreekContent content;
    private final JLabel underlyingLabel = new JLabel(" ");
    private Contract2 underlying;

    public GreekTabItem(GreekContent content) {
        super(content);
        this.content = content;
    }

    /** Lays out the page and names its tab. */
    public void init() {
        setLayout(new BorderLayout());
        add(underlyingLabel, BorderLayout.NORTH);
        setTitle("Greek Portfolio");
    }

    /** The underlying of the portfolio, or null while none was added. */
    public Instrument2 getInstrument() {
        return underlying;
    }

    @Override
    public Contract2 getContract(int row) {
        // Only row 0 has a contract: the underlying, or null while none was added.
        return row == 0 ? underlying : null;
    }

    @Override
    public boolean containsContract(Contract2 contract) {
        // Compared by identity, so only the very object that was added matches, not an equal
        // contract.
        return contract != null && contract == underlying;
    }

    /** The first added contract becomes the underlying of the portfolio. */
    @Override
    public void addContracts(Vector contracts) {
        // Nothing changes on null, on empty, or when the first element is not a Contract2; later
        // elements are never used.
        if (contracts == null || contracts.isEmpty() || !(contracts.get(0) instanceof Contract2)) {
            return;
        }
        underlying = (Contract2) contracts.get(0);
        underlyingLabel.setText(underlying.getSymbol());
        // Each add replaces the underlying and attaches the page to the content again.
        content.attachPanel(this);
    }
}
