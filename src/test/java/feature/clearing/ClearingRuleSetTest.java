package feature.clearing;

import static org.junit.Assert.assertEquals;

import jclient.AppContext;

import org.junit.Test;

/** Combining two rule sets: a name of the same state on both sides gives one combined rule. */
public class ClearingRuleSetTest {

    @Test
    public void aPendingAwayRuleCombinesWithAnAwayRuleOfTheSameName() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        ClearingRuleSet main = new ClearingRuleSet();
        main.addRule(new ClearingAccount2("GS", "X", "", "", false, false, true, true, false, false));
        ClearingRuleSet agg = new ClearingRuleSet();
        // an account code is reportable, so the rule waits among the pending ones
        agg.addRule(new ClearingAccount2("U1", "X", "", "", false, false, true, true, false, false));
        assertEquals(1, ClearingRuleSet.getPendingRules(agg).size());

        ClearingRuleSet merged = ClearingRuleSet.combine(false, main, agg);
        assertEquals(1, merged.size2());
        assertEquals("GS", merged.getRule(0).getCode());
    }
}
