package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import elrelin.ComponentRequest;
import elrelin.ContractList;

import jclient.Contract2;
import jclient.ContractRequest;
import jclient.RequestCallback;

import jfix.SecurityType;

import org.junit.Test;

/** A contract entry's lookup result is checked before it goes on: plain contracts are handed to the request's callback as they are. */
public class ValidationCallbackTest {

    @Test
    public void plainContractsAndAnEmptyListGoStraightToTheCallback() {
        // Only the page's validator is exercised, so a null constructor argument is enough here.
        ContractEntryPage page = new ContractEntryPage(null);
        List<ComponentRequest> answers = new ArrayList<>();
        // Records each request the callback receives, in the order received.
        RequestCallback callback = (request, context, record) -> answers.add(request);
        Contract2 stock = new Contract2();
        stock.setSymbol("IBM");
        stock.setSecType(SecurityType.STOCK);
        ContractList found = new ContractList();
        found.add(stock);

        page.getValidator().onValidate(new ContractRequest(), found, callback);
        assertEquals(1, answers.size());
        // The callback gets the very list found, not a copy, and the page keeps it as its last
        // contracts; plain contracts record no combos.
        assertSame(found, answers.get(0).getContracts());
        assertSame(found, page.getLastContracts());
        assertNull(page.getLastCombos());

        // An empty lookup result is still passed on to the callback.
        ContractList none = new ContractList();
        page.getValidator().onValidate(new ContractRequest(), none, callback);
        assertEquals(2, answers.size());
        assertSame(none, answers.get(1).getContracts());
    }
}
