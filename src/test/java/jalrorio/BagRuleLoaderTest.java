package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import elrelin.ComponentRequest;

import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketRules;

import jmarketrules.MarketRuleContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class BagRuleLoaderTest {

    /**
     * Registered under rule id 7001 in rules(), with a 0.01 increment.
     */
    private static final MarketRuleContext PENNY = new MarketRuleContext(0.01);

    @BeforeClass
    public static void rules() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getInstance().getMarketRules() == null) {
            AppContext.getInstance().setMarketRules(new MarketRules());
        }
        // Rules live in the shared AppContext and are set once for the whole class.
        AppContext.getInstance().getMarketRules().setRule(7001, PENNY);
    }

    /**
     * Each leg carries a rule id in its position size field; that is where the loader finds it.
     */
    private static ComponentRequest reply(int... ruleIds) {
        ComponentRequest request = new ComponentRequest();
        for (int ruleId : ruleIds) {
            Contract2 leg = new Contract2();
            leg.setPositionSize(ruleId);
            request.getContracts().add(leg);
        }
        return request;
    }

    @Test
    public void bagTakesTheRuleOfTheLegsAndFinishesOnceEveryLegAnswered() {
        AtomicInteger finished = new AtomicInteger();
        // The loader expects 3 replies. The callback runs once, when all of them have arrived.
        BagRuleLoader loader = new BagRuleLoader(AppContext.getInstance(), new Contract2(), 3, finished::incrementAndGet);
        assertFalse(loader.hasReplies());
        assertNull(loader.getBag().getMarketRule());

        // an empty answer, or one of several definitions, chooses nothing
        loader.createHandler().process(reply(), AppContext.getInstance(), null);
        assertTrue(loader.hasReplies());
        assertNull(loader.getBag().getMarketRule());
        // Two leg definitions in one reply are ambiguous, so no rule is chosen.
        loader.createHandler().process(reply(7001, 7001), AppContext.getInstance(), null);
        assertNull(loader.getBag().getMarketRule());
        // Two of the three expected replies have arrived, so the loader is not finished yet.
        assertFalse(loader.isFinished());

        // The third reply has exactly one leg. It sets both the rule and its id on the bag and
        // completes the loader.
        loader.createHandler().process(reply(7001), AppContext.getInstance(), null);
        assertSame(PENNY, loader.getBag().getMarketRule());
        assertEquals(7001, loader.getBag().getMarketRuleId());
        assertTrue(loader.isFinished());
        assertEquals(1, finished.get());
    }
}
