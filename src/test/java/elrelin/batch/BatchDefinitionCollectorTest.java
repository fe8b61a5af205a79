package elrelin.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import elrelin.ContractList;
import jclient.AppContext;
import jclient.Contract2;
import jclient.Instrument2;
import jfix.SecurityType;

public class BatchDefinitionCollectorTest {

    @Before
    public void session() {
        // A context is made only when none exists, so all tests in the run share one.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static Contract2 definition(SecurityType type, String symbol, List legs) {
        Contract2 c = new Contract2();
        c.setSecType(type);
        c.setSymbol(symbol);
        c.setFullSymbol(symbol);
        c.setLegs(legs);
        return c;
    }

    @Test
    public void submittedContractsAreTheDefinitionsLessBagsWithoutLegs() {
        List<Instrument2> submitted = new ArrayList<>();
        // The cast picks the submitter form of the constructor; the other test passes an
        // InverseFormat instead.
        BatchDefinitionCollector batch = new BatchDefinitionCollector(null,
                (ContractSubmitter) contracts -> submitted.addAll(Arrays.asList(contracts)));
        Contract2 stock = definition(SecurityType.STOCK, "IBM", null);
        // A bag with an empty leg list is left out; the two-leg spread is kept.
        Contract2 emptyBag = definition(SecurityType.BAG, "X", new ArrayList());
        Contract2 spread = definition(SecurityType.BAG, "Y", new ArrayList(Arrays.asList(new jalrorio.ComboLeg(0, 1, new Contract2()), new jalrorio.ComboLeg(0, -1, new Contract2()))));
        ContractList defs = new ContractList();
        defs.add(stock);
        defs.add(emptyBag);
        defs.add(spread);
        batch.addDefinitions(defs);
        assertTrue(batch.containsContract(stock));
        assertFalse(batch.containsContract(emptyBag));
        batch.submitContracts();
        // Only the stock and the spread are submitted.
        assertEquals(2, submitted.size());
        assertTrue(submitted.contains(spread));
    }

    @Test
    public void aDefinitionSinkTakesTheDefinitionsAsTheyCame() {
        List<ContractList> received = new ArrayList<>();
        // With an InverseFormat sink, the list goes over whole, even a bag without legs, yet that
        // bag still does not count as one of the batch's contracts.
        BatchDefinitionCollector batch = new BatchDefinitionCollector(null, (InverseFormat) received::add);
        ContractList defs = new ContractList();
        Contract2 emptyBag = definition(SecurityType.BAG, "X", null);
        defs.add(emptyBag);
        batch.addDefinitions(defs);
        batch.submitContracts();
        assertEquals(1, received.size());
        assertSame(emptyBag, received.get(0).get(0));
        assertFalse(batch.containsContract(emptyBag));
    }
}
