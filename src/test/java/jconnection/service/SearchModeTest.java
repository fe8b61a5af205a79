package jconnection.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jconnection.ServiceConnection;
import jfix.SecurityType;

import org.junit.Test;

/** Which farm service answers a data request: the first routing pattern the request matches. */
public class SearchModeTest {

    private static HistoryRequest request(String exchange, String primary, SecurityType type, String currency) {
        return new HistoryRequest(exchange, primary, type, currency, EndEventListener.DEFAULT);
    }

    @Test
    public void requestsGoToTheFirstRouteWhoseTypeStatusAndExchangeFit() {
        ServiceConnection connection = new ServiceConnection();
        // Order matters: the first route a request fits wins, so the ISLAND route must be added
        // before the wildcard one.
        connection.addRoute(request("ISLAND", null, SecurityType.STOCK, "USD"), ServiceType.MARKET_DATA);
        connection.addRoute(request("*", null, SecurityType.ANY, "USD"), ServiceType.HISTORICAL_DATA);

        // A EUR request still fits the USD ISLAND route, so this lookup does not compare
        // currencies.
        assertEquals(ServiceType.MARKET_DATA, connection.getService(request("ISLAND", null, SecurityType.STOCK, "EUR")));
        // a SMART request is routed by its primary exchange
        assertEquals(ServiceType.MARKET_DATA, connection.getService(request("SMART", "ISLAND", SecurityType.STOCK, "USD")));
        // ARCA fits no exchange but the "*" one, so it falls through to the second route.
        assertEquals(ServiceType.HISTORICAL_DATA, connection.getService(request("ARCA", null, SecurityType.STOCK, "USD")));
        assertEquals(ServiceType.HISTORICAL_DATA, connection.getService(request("ISLAND", null, SecurityType.OPTION, "USD")));
        // A request built with EndEventListener.ALTERNATE fits neither route, and getService gives
        // null rather than any service.
        assertNull(connection.getService(new HistoryRequest("ISLAND", SecurityType.STOCK, "USD", EndEventListener.ALTERNATE)));
    }

    @Test
    public void typesMatchOneWayAndSmartOnlyMatchesSmart() {
        SearchMode mode = SearchMode.NOT_USED;
        // The second argument is the pattern: a PRIMARY request fits a SECONDARY pattern, but not
        // the other way round.
        assertTrue(mode.matchesRequest(request("X", null, SecurityType.PRIMARY, "USD"), request("X", null, SecurityType.SECONDARY, "USD")));
        assertFalse(mode.matchesRequest(request("X", null, SecurityType.SECONDARY, "USD"), request("X", null, SecurityType.PRIMARY, "USD")));

        HistoryRequest smartPattern = request("SMART", null, SecurityType.STOCK, "USD");
        assertTrue(mode.matchesRequest(request("SMART", null, SecurityType.STOCK, "USD"), smartPattern));
        // A SMART pattern takes only SMART requests, never a concrete exchange such as ISLAND.
        assertFalse(mode.matchesRequest(request("ISLAND", null, SecurityType.STOCK, "USD"), smartPattern));
        // A pattern with a null type fits no request.
        assertFalse(mode.matchesRequest(request("X", null, SecurityType.STOCK, "USD"), request("X", null, null, "USD")));
    }

    @Test
    public void theCurrencyModeWantsTheSameCurrencyOrAWildcardPattern() {
        SearchMode mode = SearchMode.SEARCH_BY_EXCHANGE_AND_CURRENCY;
        HistoryRequest usd = request("IDEALPRO", null, SecurityType.ANY, "USD");
        assertTrue(mode.matchesRequest(request("IDEALPRO", null, SecurityType.STOCK, "USD"), usd));
        // A JPY request does not fit a USD pattern.
        assertFalse(mode.matchesRequest(request("IDEALPRO", null, SecurityType.STOCK, "JPY"), usd));
        assertTrue(mode.matchesRequest(request("IDEALPRO", null, SecurityType.STOCK, "JPY"), request("IDEALPRO", null, SecurityType.ANY, "*")));
        // The "*" wildcard works only on the pattern side; a request whose currency is "*" does
        // not fit USD.
        assertFalse(mode.matchesRequest(request("IDEALPRO", null, SecurityType.STOCK, "*"), usd));
    }
}
