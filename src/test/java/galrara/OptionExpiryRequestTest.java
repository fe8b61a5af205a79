/*
 * Checks that when OptionExpiryRequest gets a security definition response holding one option
 * expiry, it sends exactly one further request, for the underlying's conid. A stub ContractSearch
 * collects requests instead of sending them, and the original is put back in the finally block.
 */
package galrara;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.VopContract;
import com.ib.jolt.ref.interest.Currency;

import jclient.AppContext;
import jclient.ComponentProcessor;
import jclient.Contract2;
import jclient.ContractSearch;

import jfix.SecDefEntry;
import jfix.SecDefMessage;
import jfix.SecDefRequest;
import jfix.SecurityType;

import org.junit.Test;

public class OptionExpiryRequestTest {

    @Test
    public void eachOptionExpiryRequestsItsReferenceFutures() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        final List<SecDefRequest> sent = new ArrayList<SecDefRequest>();
        ContractSearch saved = AppContext.getInstance().getContractSearch();
        AppContext.getInstance().setContractSearch(new ContractSearch() {
            @Override
            public void request(SecDefRequest request, ComponentProcessor processor) {
                sent.add(request);
            }
        });
        try {
            Contract2 und = new Contract2();
            und.setUnderlyingConid(4711);
            OptionExpiryRequest listener = new OptionExpiryRequest(new DebugFlags(), und,
                    new VopContract(new ContractID(99), "VIX", Currency.DEFAULT));

            // A response with a single option entry; this one expiry leads to the one request
            // counted below.
            listener.onResponse(new SecDefMessage(new SecDefEntry[] {
                    new SecDefEntry(SecurityType.OPTION, "20261218", null) }));

            assertEquals(1, sent.size());
            // The request carries the underlying conid 4711 set on the contract, not the VIX
            // contract's id 99.
            assertEquals(4711, sent.get(0).getConid());
        } finally {
            AppContext.getInstance().setContractSearch(saved);
        }
    }
}
