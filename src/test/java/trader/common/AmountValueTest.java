package trader.common;

import static org.junit.Assert.*;

import feature.evrule.RuleKey;
import jclient.AppContext;
import jclient.Contract2;
import jfix.SecurityType;
import trader.common.AmountPrice.Source;

import org.junit.Before;
import org.junit.Test;

/** Order amounts with their source: an amount of a contract with an economic-value rule is evaluated, unless it is the market price. */
public class AmountValueTest {

    @Before
    public void session() {
        // the rule keys may be set up before the contract checks, as when a contract's rule is read first
        RuleKey.format(RuleKey.NONE);
        // AppContext is shared across tests and is created only when none exists yet.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    /**
     * An evaluated contract needs both the priced flag and an economic-value rule.
     */
    private static Contract2 contract(boolean evaluated) {
        Contract2 contract = new Contract2();
        contract.setSecType(SecurityType.STOCK);
        if (evaluated) {
            contract.setPriced(true);
            contract.setEvRule(new RuleKey("BBSW"));
        }
        return contract;
    }

    @Test
    public void aPlainAmountKeepsItsValueAndAnUnknownSourceIsUnset() {
        AmountValue limit = AmountValue.of(contract(false), 101.25, Source.LIMIT_PRICE);
        assertEquals(101.25, limit.getEffectiveAmount(), 0);
        assertTrue(limit.isPriced());
        assertNull(limit.getEvaluation());
        assertSame(Source.LIMIT_PRICE, limit.getSource());

        // An unknown source gives the shared UNSET instance whatever the amount.
        assertSame(AmountValue.UNSET, AmountValue.of(contract(false), 101.25, Source.UNKNOWN));
        assertFalse(AmountValue.UNSET.isPriced());
        // Double.MAX_VALUE counts as no value, so the amount is not priced.
        assertFalse(AmountValue.of(contract(false), Double.MAX_VALUE, Source.STOP_PRICE).isPriced());
    }

    @Test
    public void anEvaluatedContractsAmountIsEvaluatedButItsMarketPriceIsNot() {
        AmountValue limit = AmountValue.of(contract(true), 96.5, Source.LIMIT_PRICE);
        assertNotNull(limit.getEvaluation());
        // The effective amount is the evaluation's quote value, while getAmount keeps the 96.5
        // given.
        assertEquals(limit.getEvaluation().getQuoteValue(), limit.getEffectiveAmount(), 0);
        assertEquals(96.5, limit.getAmount(), 0);

        AmountValue market = AmountValue.of(contract(true), 96.5, Source.MARKET_PRICE);
        assertNull(market.getEvaluation());
        assertEquals(96.5, market.getEffectiveAmount(), 0);
        // an amount that is not a valid number is not evaluated either
        assertNull(AmountValue.of(contract(true), Double.MAX_VALUE, Source.LIMIT_PRICE).getEvaluation());
    }
}
