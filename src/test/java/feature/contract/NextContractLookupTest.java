/*
 * Checks that rolling a dated contract forward by a count of expiries counts distinct expiry
 * dates, not list entries. It also checks that the callback is handed the exact contract object
 * found in the resolved list.
 */
package feature.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.ContractList;

import jclient.Contract2;

import org.junit.Test;

/** Rolling a dated contract on: the contract that many expiries after it is handed on. */
public class NextContractLookupTest {

    /**
     * Builds a bare future with one fixed symbol, so only the expiry and the exchange differ
     * between entries.
     */
    private static Contract2 future(String expiry, String exchange) {
        Contract2 contract = new Contract2();
        contract.setSymbol("ES");
        contract.setExpiry(expiry);
        contract.setExchange(exchange);
        return contract;
    }

    @Test
    public void anExpiryListedOnTwoExchangesCountsOnce() throws Exception {
        Contract2 mar = future("20260320", "CME");
        ContractList contracts = new ContractList();
        contracts.add(future("20250620", "CME"));
        contracts.add(future("20250919", "CME"));
        contracts.add(future("20250919", "GLOBEX"));
        contracts.add(mar);
        List<Contract2> found = new ArrayList<Contract2>();
        // Starting from June with a step of 2, September is the first step even though it is
        // listed twice, and March is the second. The duplicate on a second exchange must not be
        // counted.
        NextContractLookup.create(future("20250620", "CME"), (next, transmit) -> found.add(next), null, 2, false, false)
                .onContractsResolved(null, contracts, null);
        // Flushes the event queue so that any callback posted to the Swing thread has run before
        // the list is checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, found.size());
        assertSame(mar, found.get(0));
    }
}
