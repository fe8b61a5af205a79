/*
 * Builds a SampleContract from an IBM contract on SMART in USD, checks its exchange and currency,
 * and checks it equals one made directly from symbol, exchange and currency with the
 * three-argument constructor.
 */
package feature.search.local.loader;

import static org.junit.Assert.assertEquals;

import jclient.Contract2;

import org.junit.Test;

/** A sample taken from a contract: its underlying, exchange and currency. */
public class SampleContractTest {

    @Test
    public void aSampleOfAContractEqualsTheSampleOfItsUnderlyingExchangeAndCurrency() {
        Contract2 c = new Contract2();
        c.setSymbol("IBM");
        c.setFullSymbol("IBM");
        c.setSecondaryName("IBM CORP");
        c.setExchange("SMART");
        c.setCurrency("USD");
        SampleContract sample = new SampleContract(c);
        assertEquals("SMART", sample.getExchange());
        assertEquals("USD", sample.getCurrency());
        assertEquals(new SampleContract("IBM", "SMART", "USD"), sample);
    }
}
