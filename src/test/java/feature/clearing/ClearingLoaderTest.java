package feature.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.roe.SpeedType;
import jclient.AppContext;
import jclient.ClientControl;
import jclient.Contract2;
import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Loading the clearing rules of a speed type: the rules of its contracts merged, or the defaults. */
public class ClearingLoaderTest {

    private ClientControl controlWas;
    private List contractsWere;
    private final List<ContractsResult> delivered = new ArrayList<>();
    private final ContractsCallback callback = new ContractsCallback() {
        @Override
        public void onResult(ContractsResult result) {
            delivered.add(result);
        }
    };

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The global control and the registry's contracts are shared through static access, so
        // each test swaps them and tearDown restores them.
        controlWas = ClientControl.get();
        // A fresh ClientControl gives each test its own settings for switching ROE on or off.
        ClientControl.setGet(new ClientControl());
        contractsWere = AppContext.getInstance().getContractRegistry().getAllContracts();
    }

    @After
    public void tearDown() {
        ClientControl.setGet(controlWas);
        AppContext.getInstance().getContractRegistry().setAllContracts(contractsWere);
    }

    /** A rule set holding the given rules. */
    private static ClearingRuleSet rules(ClearingAccount2... rules) {
        // Only size2 and getRule are given; the loader reads the rules through these two.
        return new ClearingRuleSet() {
            @Override
            public int size2() {
                return rules.length;
            }

            @Override
            public ClearingAccount2 getRule(int i) {
                return rules[i];
            }
        };
    }

    private static Contract2 contract(String symbol, SecurityType type, ClearingRuleSet rules) {
        Contract2 c = new Contract2();
        c.setSymbol(symbol);
        c.setSecType(type);
        c.setExchange("SMART");
        c.setClearingRules(rules);
        return c;
    }

    @Test
    public void rulesOfTheSpeedTypesContractsAreMergedAndDeliveredOnce() {
        // The rules differ only in code and account; the flags are the same for all.
        ClearingAccount2 a = new ClearingAccount2("A", "", "GS", "", false, false, true, true, false, false);
        ClearingAccount2 b = new ClearingAccount2("B", "", "MS", "", false, false, true, true, false, false);
        ClearingAccount2 c = new ClearingAccount2("C", "", "UBS", "", false, false, true, true, false, false);
        // IBM and MSFT are stocks and SPY an option, so only the first two count for
        // SpeedType.STOCKS and rule c is left out.
        AppContext.getInstance().getContractRegistry().setAllContracts(new ArrayList(Arrays.asList(
                contract("IBM", SecurityType.STOCK, rules(a)),
                contract("MSFT", SecurityType.STOCK, rules(b, a)),
                contract("SPY", SecurityType.OPTION, rules(c)))));
        ClientControl.get().settings().setRoeEnabled(true);

        ClearingLoader loader = new ClearingLoader(SpeedType.STOCKS, callback);
        // The result is delivered from inside the constructor, before it returns.
        assertEquals(1, delivered.size());
        // Merged in contract order with repeats dropped: a from IBM, then b from MSFT, whose
        // second rule a is already held.
        assertEquals(Arrays.asList(a, b), delivered.get(0).getRules());

        // publish hands over the same result object again rather than loading anew.
        loader.publish();
        assertEquals(2, delivered.size());
        assertSame(delivered.get(0), delivered.get(1));
    }

    @Test
    public void withoutRoeOrWithoutContractsTheDefaultRulesAreDelivered() {
        ClientControl.get().settings().setRoeEnabled(false);
        // With ROE off the defaults are delivered, whatever the contracts are.
        new ClearingLoader(SpeedType.OPTIONS, callback);
        assertEquals(1, delivered.size());
        assertEquals(ContractsResult.of(ClearingRuleSet.DEFAULT).getRules(), delivered.get(0).getRules());

        ClientControl.get().settings().setRoeEnabled(true);
        AppContext.getInstance().getContractRegistry().setAllContracts(new ArrayList());
        // An empty contract list also gives a delivery at once.
        new ClearingLoader(SpeedType.OPTIONS, callback);
        assertEquals(2, delivered.size());
    }

    @Test
    public void speedTypeWithoutContractsIsDoneAtOnceWithNoRules() {
        ClientControl.get().settings().setRoeEnabled(true);
        AppContext.getInstance().getContractRegistry().setAllContracts(new ArrayList(Arrays.asList(
                contract("ES", SecurityType.FUTURE, rules()))));
        new ClearingLoader(SpeedType.BONDS, callback);
        // no bond among the contracts: done at once with nothing to merge
        assertEquals(1, delivered.size());
        // Contracts exist, but none is a bond, so the rule list is empty.
        assertTrue(delivered.get(0).getRules().isEmpty());
    }
}
