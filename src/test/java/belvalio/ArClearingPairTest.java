package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import feature.clearing.ClearingAccount2;
import feature.clearing.ClearingContext2;
import feature.clearing.ClearingRuleSet;
import norrivio.attribs.Clearing;

import org.junit.Test;

/** Recently used clearings per account: kept newest last, and resolved against the clearing rules. */
public class ArClearingPairTest {

    /** Rule set that answers one account/firm/type with a rule and records every lookup. */
    private static class Rules extends ClearingRuleSet {
        final List<String> asked = new ArrayList<>();
        final String account;
        final String firm;
        final String type;
        /**
         * The rule returned on a match; the tests compare it by identity.
         */
        final ClearingAccount2 rule = new ClearingAccount2("U1", false, true);

        Rules(String account, String firm, String type) {
            this.account = account;
            this.firm = firm;
            this.type = type;
        }

        @Override
        public ClearingAccount2 findRuleIn(String contractName, Clearing clear, String expiryMonth) {
            // Every lookup is logged in order as contract:account:type:expiry.
            asked.add(contractName + ":" + clear.getAccount() + ":" + clear.getType() + ":" + expiryMonth);
            return contractName.equals(account) && clear.getAccount().equals(firm) && clear.getType().equals(type) ? rule : null;
        }
    }

    /**
     * A context with no clearing of its own, whose rule set is returned by both getters.
     */
    private static ClearingContext2 context(String category, ClearingRuleSet rules) {
        return new ClearingContext2() {
            @Override
            public Clearing getClearing() {
                return null;
            }

            @Override
            public ClearingRuleSet getClearingRules() {
                return rules;
            }

            @Override
            public ClearingRuleSet getRuleSet() {
                return rules;
            }

            @Override
            public String getCategory() {
                return category;
            }
        };
    }

    @Test
    public void newestMatchingPairResolvesToItsClearingRule() {
        ArClearingPair pairs = new ArClearingPair();
        pairs.addPair(new ClearingPair("U1", "STK", "GS"));
        pairs.addPair(new ClearingPair("U1", "OPT", "IB"));
        pairs.addPair(new ClearingPair("U2", "STK", "PTA"));
        Rules rules = new Rules("U1", "GS", "Away");
        // The GS pair is the only U1 pair in category STK, and the rules match U1 with firm GS as
        // type Away.
        assertSame(rules.rule, pairs.resolveClearing(context("STK", rules), "U1"));
        // other accounts and categories are not looked up; an away firm is asked as an "Away" clearing
        assertEquals(List.of("U1:GS:Away:STK"), rules.asked);
    }

    @Test
    public void ibAndPtaKeysAreLookedUpAsTheirOwnTypeAndAnEmptyAccountMatchesAll() {
        ArClearingPair pairs = new ArClearingPair();
        pairs.addPair(new ClearingPair("U1", "STK", "IB"));
        pairs.addPair(new ClearingPair("U2", "STK", "PTA"));
        Rules rules = new Rules("U1", "", "IB");
        // An empty account matches every pair, and pairs are tried newest first until one matches:
        // U2/PTA is asked before U1/IB.
        assertSame(rules.rule, pairs.resolveClearing(context("STK", rules), ""));
        assertEquals(List.of("U2::PTA:STK", "U1::IB:STK"), rules.asked);
        // Without a rule set nothing resolves.
        assertNull(pairs.resolveClearing(context("STK", null), "U1"));
    }

    @Test
    public void addingMovesAnExistingPairToTheEndAndKeepsTwentyAtMost() {
        ArClearingPair pairs = new ArClearingPair();
        pairs.addPair(new ClearingPair("U1", "STK", "GS"));
        pairs.addPair(new ClearingPair("U1", "STK", "MS"));
        assertEquals("MS", pairs.findPair("U1").getClearingKey());
        // Re-adding an equal pair moves it to the end rather than duplicating it: the size stays 2
        // and GS becomes the newest.
        pairs.addPair(new ClearingPair("U1", "STK", "GS"));
        assertEquals(2, pairs.size());
        assertEquals("GS", pairs.findPair("U1").getClearingKey());
        // Unlike resolveClearing, findPair matches nothing for an empty account.
        assertNull(pairs.findPair(""));
        assertNull(pairs.findPair("U9"));

        // 2 + 25 = 27 pairs leave 20, so the oldest seven go: both U1 pairs and A0 to A4, with A5
        // the oldest kept.
        for (int i = 0; i < 25; i++) {
            pairs.addPair(new ClearingPair("A" + i, "STK", "IB"));
        }
        assertEquals(20, pairs.size());
        assertNull(pairs.findPair("A4"));
        assertEquals("A5", pairs.findPair("A5").getAccountId());
    }
}
