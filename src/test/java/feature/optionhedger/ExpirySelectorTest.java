package feature.optionhedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import elrelin.Contract2;
import elrelin.ContractList;

import org.junit.Test;

/**
 * Rolling over an option picks the nearest later expiry that has the strike, and offers the
 * unsettled options of that right and expiry (the strike is then chosen among them).
 */
public class ExpirySelectorTest {

    private static Contract2 option(char right, double strike, String expiry, boolean settled) {
        Contract2 contract = new Contract2();
        contract.setRight(right);
        contract.setStrike(strike);
        contract.setExpiryDisplay(expiry);
        contract.setSettled(settled);
        return contract;
    }

    /**
     * Expiries are yyyymmdd strings. janSettled is later than current and has the strike, but it
     * is settled, so it is never the next expiry.
     */
    private final Contract2 current = option('C', 100, "20990116", false);
    private final Contract2 febCall = option('C', 100, "20990220", false);
    private final Contract2 febOther = option('C', 105, "20990220", false);
    private final Contract2 febPut = option('P', 100, "20990220", false);
    private final Contract2 janSettled = option('C', 100, "20990130", true);
    private final Contract2 marCall = option('C', 100, "20990320", false);
    private final Contract2 mar110 = option('C', 110, "20990320", false);

    private List<?> select(double strike) {
        ContractList chain = new ContractList();
        // The chain is unsorted, and the offered options come back in the chain's own order.
        chain.addAll(Arrays.asList(marCall, janSettled, current, febPut, mar110, febOther, febCall));
        return new ExpirySelector('C', null, 0, strike, "20990116").select(chain);
    }

    @Test
    public void theNextExpiryAfterTheCurrentOneThatListsTheStrike() {
        // February lists strike 100, so every unsettled February call is offered, including 105.
        // The February put is left out by its right.
        assertEquals(Arrays.asList(febOther, febCall), select(100));
        // February has no 110, so the search moves on to March.
        assertEquals(Arrays.asList(marCall, mar110), select(110));
        assertTrue(select(120).isEmpty());
    }

    @Test
    public void withoutAStrikeTheNextExpiryIsTaken() {
        // With Double.MAX_VALUE no strike is required, and the first later expiry wins.
        assertEquals(Arrays.asList(febOther, febCall), select(Double.MAX_VALUE));
    }
}
