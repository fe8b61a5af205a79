package feature.customerpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Contract2;
import jclient.MainFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Paste is offered only while the clipboard holds at least one contract the column does not
 * already show.
 */
public class PasteActionTest {

    @BeforeClass
    public static void app() {
        // The application context and main frame are shared by every test in the run, so each is
        // made only when no earlier test has made it; the clipboard is reached through the main
        // frame.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getMainFrame() == null) {
            AppContext.getInstance().setMainFrame(new MainFrame("test"));
        }
    }

    /** Takes the pasted contracts, knowing the ones shown already. */
    private static class Column implements FormattedValueColumn {
        final List<Contract2> shown = new ArrayList<Contract2>();
        final List<Object> inserted = new ArrayList<Object>();

        public boolean contains(Contract2 contract) {
            return shown.contains(contract);
        }

        public void moveItem(PanelItem item, PanelItem target) {
        }

        public void insertContractsAt(Contract2[] contracts, PanelItem target) {
            // Each call is kept as its own list, so the test can tell one insert per contract
            // apart from one insert of all of them.
            inserted.add(Arrays.asList(contracts));
            // getTargetItem below always returns null, so every insert must arrive without a
            // target.
            assertNull(target);
        }

        public PanelItem getTargetItem(TradeWindow component) {
            return null;
        }

        public void addContracts(List contracts) {
        }

        public void insertContracts(List contracts, Contract2 before) {
        }
    }

    @Test
    public void copiedContractsArePastedIntoThePanelOneByOneWhenAnyIsNew() {
        Column column = new Column();
        JPanel panel = new JPanel();
        panel.setTransferHandler(new CustomerTransferHandler(column));
        PasteAction paste = new PasteAction(panel);
        jclient.TickerClipboard clipboard = AppContext.getMainFrame().getClipboard();

        clipboard.copy(new Contract2[0]);
        // An empty clipboard gives nothing to paste.
        assertFalse(paste.isEnabledFor(null));

        Contract2 ibm = new Contract2();
        Contract2 msft = new Contract2();
        column.shown.add(ibm);
        clipboard.copy(new Contract2[] {ibm});
        // Every copied contract is already shown, so paste is neither enabled nor visible.
        assertFalse(paste.isEnabledFor(null));
        assertFalse(paste.isVisibleFor(null));

        clipboard.copy(new Contract2[] {ibm, msft});
        // One new contract among shown ones is enough to enable paste.
        assertTrue(paste.isEnabledFor(null));
        Contract2 aapl = new Contract2();
        clipboard.copy(new Contract2[] {msft, aapl});
        paste.actionPerformed(null);
        // Two copied contracts give two single-contract inserts, in clipboard order.
        assertEquals(Arrays.asList(Arrays.asList(msft), Arrays.asList(aapl)), column.inserted);

        // a target without the customer panel's handler takes no paste
        JPanel other = new JPanel();
        other.setTransferHandler(new TransferHandler("text"));
        assertFalse(new PasteAction(other).isEnabledFor(null));
    }
}
