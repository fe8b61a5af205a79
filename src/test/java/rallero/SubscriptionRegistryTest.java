/*
 * Tests SubscriptionRegistry, which keeps each request under its data type and security type along
 * with a symbol and a request clause. containsSubscription and isSubscribed answer queries against
 * it. removeEntries removes requests by clause, optionally within one security type.
 */
package rallero;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jfix.SecurityType;

import org.junit.Test;

import rallero.EsignalUtilities.DataType;

public class SubscriptionRegistryTest {

    @Test
    public void requestsAreKeptPerDataAndSecurityTypeAndOptionsCanBeAskedForAsAWhole() {
        SubscriptionRegistry registry = new SubscriptionRegistry();
        // Each entry is a data type, a security type, a symbol and the clause it was requested
        // with.
        registry.addEntry(DataType.TOP, SecurityType.STOCK, "IBM", "=IBM");
        registry.addEntry(DataType.TOP, SecurityType.OPTION, "OPT", "-*");
        assertTrue(registry.containsSubscription(DataType.TOP, SecurityType.STOCK, "IBM"));
        // A stock request is not found under another data type or another security type.
        assertFalse(registry.containsSubscription(DataType.DEPTH, SecurityType.STOCK, "IBM"));
        assertFalse(registry.containsSubscription(DataType.TOP, SecurityType.FUTURE, "IBM"));
        // Asking with an empty symbol finds the option request as a whole, while a single option
        // symbol is not found.
        assertTrue(registry.isSubscribed(DataType.TOP, SecurityType.OPTION, "", false));
        assertFalse(registry.isSubscribed(DataType.TOP, SecurityType.OPTION, "IBM C100", false));
    }

    @Test
    public void removalTakesEveryRequestOfTheClauseOrItsWildcardAndOutsideQueriesSeeItToo() {
        SubscriptionRegistry registry = new SubscriptionRegistry();
        registry.addEntry(DataType.TOP, SecurityType.STOCK, "IBM", "=IBM");
        registry.addEntry(DataType.TOP, SecurityType.STOCK, "IBM2", "=IBM");
        registry.addEntry(DataType.TOP, SecurityType.FUTURE, "ES", "=*");
        registry.addEntry(DataType.TOP, SecurityType.STOCK, "MSFT", "=MSFT");
        // A null security type removes across all types. Both IBM and IBM2 share the clause
        // "=IBM", and the future's "=*" entry goes as well; only MSFT stays.
        registry.removeEntries(DataType.TOP, null, "=IBM");

        assertFalse(registry.containsSubscription(DataType.TOP, SecurityType.STOCK, "IBM"));
        assertFalse(registry.containsSubscription(DataType.TOP, SecurityType.STOCK, "IBM2"));
        assertFalse(registry.containsSubscription(DataType.TOP, SecurityType.FUTURE, "ES"));
        assertTrue(registry.containsSubscription(DataType.TOP, SecurityType.STOCK, "MSFT"));
        // isSubscribed agrees with containsSubscription once the entry has been removed.
        assertFalse(registry.isSubscribed(DataType.TOP, SecurityType.STOCK, "IBM", false));

        // When a security type is given, only entries of that type are removed, so the STOCK entry
        // for MSFT stays.
        registry.removeEntries(DataType.TOP, SecurityType.FUTURE, "=MSFT");
        assertTrue(registry.containsSubscription(DataType.TOP, SecurityType.STOCK, "MSFT"));
    }
}
