package feature.optionhedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;

import elrelin.ContractList;

import feature.optionhedger.write.WriteTab;

import jclient.ColumnRow;
import jclient.Contract2;

import jfix.FixMessage;

import org.junit.Test;

public class HedgerPagesTest {

    /**
     * Anonymous subclass with an empty body, used only to carry a contract.
     */
    private static ColumnRow row(Contract2 contract) {
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(contract);
        return row;
    }

    @Test
    public void pageActionsFollowTheSelectedRowsContract() {
        WriteTab page = new WriteTab(null, null);
        page.init();
        Action roll = new AbstractAction("Roll") {
            public void actionPerformed(ActionEvent e) {
            }
        };
        page.addAction(roll);
        // Page actions start disabled until a row holding a contract is selected.
        assertFalse(roll.isEnabled());

        Contract2 ibm = new Contract2();
        page.getRowModel().setRows(Arrays.asList(row(ibm), row(null)));
        HedgerPanel.getTable(page).setRowSelectionInterval(0, 0);
        assertTrue(roll.isEnabled());
        assertSame(ibm, page.getSelectedContract());

        // Selecting a row whose contract is null disables the actions again and reports no
        // selected contract, the same as an empty selection.
        HedgerPanel.getTable(page).setRowSelectionInterval(1, 1);
        assertFalse(roll.isEnabled());
        assertNull(page.getSelectedContract());
        HedgerPanel.getTable(page).clearSelection();
        assertNull(page.getSelectedContract());
        assertEquals("Write", page.getName());
    }

    /**
     * Without lastFragment the 893 field is left unset.
     */
    private static FixMessage definition(String symbol, String lastFragment) {
        FixMessage message = new FixMessage();
        message.setField(55, symbol);
        message.setField(6008, "1");
        if (lastFragment != null) {
            message.setField(893, lastFragment);
        }
        return message;
    }

    @Test
    public void definitionsAnsweringAHedgerRequestAreQueuedOnceTheAnswerIsComplete() {
        OrderResponseQueue queue = new OrderResponseQueue(null, null);
        ResponseListener listener = new ResponseListener(queue);
        // Messages flagged "N" are held. Nothing is queued until the "Y" message completes the
        // answer, which then holds all three definitions in arrival order.
        listener.onMessage(definition("IBM", "N"));
        listener.onMessage(definition("IBM", "N"));
        assertTrue(OrderResponseQueue.responsesOf(queue).isEmpty());
        listener.onMessage(definition("IBM", "Y"));
        ContractList answer = (ContractList) OrderResponseQueue.responsesOf(queue).poll();
        assertEquals(3, answer.size());
        assertEquals("IBM", ((Contract2) answer.get(2)).getSymbol());

        // A refusal still queues an answer, as an empty list.
        OrderResponseQueue refusedQueue = new OrderResponseQueue(null, null);
        FixMessage refused = new FixMessage();
        refused.setField(323, "5");
        new ResponseListener(refusedQueue).onMessage(refused);
        assertEquals(0, ((ContractList) OrderResponseQueue.responsesOf(refusedQueue).poll()).size());
    }
}
