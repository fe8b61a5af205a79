package feature.company.fundamentals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import feature.company.fundamentals.types.DataStatus;
import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketState;
import jfix.SecurityType;

import org.junit.Before;
import org.junit.Test;

/** The paced fundamentals service: stocks only, and only listed, plain, live contracts. */
public class FundamentalsRequest2Test {

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static Contract2 listed(SecurityType type) {
        Contract2 c = new Contract2();
        c.setSecurityType(type);
        c.setListed(true);
        return c;
    }

    @Test
    public void nonStockContractIsRefusedWithAnError() {
        FundamentalsRequest2 service = new FundamentalsRequest2();
        List<String> errors = new ArrayList<>();
        FundamentalsListener listener = new FundamentalsListener() {
            @Override
            public void onData(MarketState state, DataStatus status, FundamentalsData data) {
                throw new AssertionError("no data expected");
            }

            @Override
            public void onError(MarketState state, DataStatus status, String message) {
                errors.add(message);
            }
        };
        // MarketState.NONE is shared, so its contract is swapped only for this call and is always
        // put back.
        Contract2 before = MarketState.NONE.getContract();
        try {
            MarketState.NONE.setContract(listed(SecurityType.OPTION));
            // A refused contract gets no request: fetch returns null and only onError is called.
            assertNull(service.fetch(MarketState.NONE, DataStatus.UNKNOWN, listener));
        } finally {
            MarketState.NONE.setContract(before);
        }
        assertEquals(List.of("Only Stocks are supported"), errors);
    }

    @Test
    public void onlyListedPlainLiveContractsAreSupported() {
        FundamentalsRequest2 service = new FundamentalsRequest2();
        assertTrue(service.isSupported(listed(SecurityType.STOCK)));
        // null and Contract2.NONE are simply not supported.
        assertFalse(service.isSupported(null));
        assertFalse(service.isSupported(Contract2.NONE));
        assertFalse(service.isSupported(listed(SecurityType.CASH)));

        // Each case below starts from a supported listed stock and changes one flag, so each
        // assert pins that flag alone.
        Contract2 unlisted = listed(SecurityType.STOCK);
        unlisted.setListed(false);
        assertFalse(service.isSupported(unlisted));

        Contract2 combo = listed(SecurityType.STOCK);
        combo.setCombo(true);
        assertFalse(service.isSupported(combo));

        Contract2 synthetic = listed(SecurityType.STOCK);
        synthetic.setSynthetic(true);
        assertFalse(service.isSupported(synthetic));

        Contract2 expired = listed(SecurityType.STOCK);
        expired.setExpired(true);
        assertFalse(service.isSupported(expired));
    }

    @Test
    public void derivativeIsJudgedByItsUnderlying() {
        FundamentalsRequest2 service = new FundamentalsRequest2();
        Contract2 option = listed(SecurityType.OPTION);
        // The option's own unlisted flag is ignored. Type, listing and the other flags are read
        // from its underlying, so a combo underlying refuses it.
        option.setListed(false);
        option.setUnderlying(listed(SecurityType.STOCK));
        assertTrue(service.isSupported(option));
        option.getUnderlying().setCombo(true);
        assertFalse(service.isSupported(option));
    }
}
