package feature.company;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import elrelin.ContractList;
import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractRegistry;
import jclient.selectmenu.OrderListener;
import jfix.ContractDescription;
import jfix.SecurityType;
import jfix.SpreadDescriptionKind;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The contracts a company lookup answered: one row per contract, found types reported once, rows of one contract merged. */
public class ContractTableModelTest {

    private final OrderListener noFutures = new OrderListener() {
        public boolean accepts(ContractDescription contract) {
            return true;
        }

        public boolean accepts(SpreadDescriptionKind kind) {
            return kind.getType() != SecurityType.FUTURE;
        }
    };
    /**
     * found counts reports of a newly taken type and completed counts completions; both are passed
     * as callbacks with every answer.
     */
    private final AtomicInteger found = new AtomicInteger();
    private final AtomicInteger completed = new AtomicInteger();
    private ContractRegistry previousRegistry;
    private ContractTableModel model;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Each test gets an empty registry so that contracts with the same conid from another test
        // are not merged into its rows; the old registry is put back afterwards.
        previousRegistry = AppContext.getInstance().getContractRegistry();
        AppContext.getInstance().setContractRegistry(new ContractRegistry());
        model = ContractTableModel.create(noFutures);
    }

    @After
    public void restore() {
        AppContext.getInstance().setContractRegistry(previousRegistry);
    }

    private static Contract2 contract(int conid, String symbol, SecurityType type, boolean complete) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        c.setSymbol(symbol);
        c.setSecType(type);
        c.setDetails(complete);
        return c;
    }

    private void answer(Contract2... contracts) throws Exception {
        ContractList list = new ContractList();
        for (Contract2 c : contracts) {
            list.add(c);
        }
        model.addContracts(list, found::incrementAndGet, completed::incrementAndGet);
        // This waits until the event thread has run everything queued before it, so the model's
        // updates are in place before the asserts.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private String symbols() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getRowCount(); i++) {
            text.append(((ContractRow) model.getRowObject(i, -1)).getContract().getSymbol()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void eachAnsweredContractIsARowAndEachNewTakenTypeIsReportedOnce() throws Exception {
        answer(contract(1, "IBM", SecurityType.STOCK, true), contract(2, "IBMX", SecurityType.STOCK, true),
                contract(3, "IBM FUT", SecurityType.FUTURE, true));
        // The futures contract still gets a row and only its type goes unreported, so found is 1
        // while all three complete.
        assertEquals("IBM IBMX IBM FUT", symbols());
        assertEquals(1, found.get());
        assertEquals(3, completed.get());
    }

    @Test
    public void aCompleteRowAbsorbsALaterDefinitionOfItsContract() throws Exception {
        Contract2 ibm = contract(1, "IBM", SecurityType.STOCK, true);
        answer(ibm);
        Contract2 again = contract(1, "IBM", SecurityType.STOCK, true);
        // A second definition of conid 1 merges into the existing row, giving no new row and no
        // second completion.
        answer(again);
        assertEquals("IBM", symbols());
        assertEquals(1, completed.get());
    }

    @Test
    public void anEmptyAnswerCompletesAtOnceAndResetDropsEverything() throws Exception {
        // An empty answer is loaded and complete at once.
        answer();
        assertTrue(model.isLoaded());
        assertEquals(1, completed.get());
        answer(contract(1, "IBM", SecurityType.STOCK, true), contract(2, "MSFT", SecurityType.STOCK, true));
        // Hiding every row keeps the loaded contracts, and a refresh shows them again.
        model.filterRows(RowFilter.ACCEPT_NONE);
        assertEquals(0, model.getRowCount());
        model.refreshRows();
        assertEquals("IBM MSFT", symbols());
        model.reset();
        // Reset drops the contracts themselves and the types already reported, so AAPL's stock
        // type is reported anew.
        assertFalse(model.isLoaded());
        model.refreshRows();
        assertEquals(0, model.getRowCount());
        answer(contract(3, "AAPL", SecurityType.STOCK, true));
        assertEquals(2, found.get());
    }
}
