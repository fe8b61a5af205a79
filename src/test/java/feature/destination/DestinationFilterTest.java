package feature.destination;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;

import jfix.SecurityType;

import org.junit.Test;

public class DestinationFilterTest {

    private static Contract2 contract(String key, String symbol, SecurityType type) {
        Contract2 contract = new Contract2();
        contract.setKey(key);
        contract.setSymbol(symbol);
        contract.setSecType(type);
        return contract;
    }

    @Test
    public void matchesByExactKeyByNameUnderAnyTypeOrByNameUnderItsType() {
        DestinationFilter filter = new DestinationFilter("Desk", "desk",
                new String[] {"265598", "IBM/ANY", "ES/FUT"});
        assertTrue(filter.matches(contract("265598", "AAPL", SecurityType.STOCK)));
        assertTrue(filter.matches(contract("1", "IBM", SecurityType.OPTION)));
        assertTrue(filter.matches(contract("2", "ES", SecurityType.FUTURE)));
        // The right symbol under another type does not match.
        assertFalse(filter.matches(contract("3", "ES", SecurityType.FUTURE_OPTION)));
        assertFalse(filter.matches(contract("4", "MSFT", SecurityType.STOCK)));
        // A null contract matches nothing.
        assertFalse(filter.matches(null));
    }
}
