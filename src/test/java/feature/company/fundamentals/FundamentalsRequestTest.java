package feature.company.fundamentals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import feature.company.fundamentals.types.DataStatus;

public class FundamentalsRequestTest {

    @Test
    public void newsRequestNamesTheSymbolAndReportOnTheDefaultSourceAndIsCancelledUnderTheSameId() {
        // Request id 7 appears as the query's request id and inside the query id, after the
        // symbol.
        FundamentalsRequest request = new FundamentalsRequest(7, "IBM", FundamentalsRequest.TOP_NEWS);
        FundamentalsQuery query = (FundamentalsQuery) request.createQuery();
        assertEquals("7", query.getRequestId());
        assertEquals("RTRSFND", query.getDataSourceName());
        assertEquals(Arrays.asList("IBM", "NEWS"), query.getReports());
        assertEquals(Arrays.asList("current"), query.getFilters());
        assertNull(query.getFlag());
        assertTrue(query.getId(), query.getId().startsWith("TopNews") && query.getId().contains(";;IBM-7;;"));
        // The cancel carries the same query id, and building the query again repeats that id, so a
        // cancel matches what was sent.
        assertTrue(request.createCancelQuery().toString().contains(query.getId()));
        assertEquals(query.getId(), ((FundamentalsQuery) request.createQuery()).getId());
    }

    @Test
    public void calendarRequestIsFlaggedAndFilteredByTheLowerCasedSymbol() {
        // Calendar requests go to their own source, are flagged, and filter by the lower-cased
        // symbol, so MSFT becomes msft.
        FundamentalsQuery query = (FundamentalsQuery) new FundamentalsRequest(3, "MSFT", FundamentalsRequest.CALENDARS, "MSFT",
                DataStatus.NEWS).createQuery();
        assertEquals("rse", query.getDataSourceName());
        assertEquals(Arrays.asList("MSFT"), query.getReports());
        assertEquals(Arrays.asList("msft"), query.getFilters());
        assertEquals("yes", query.getFlag());
    }

    @Test
    public void companyReportsAskForTheirTypesReportWithoutASymbol() {
        // Without a symbol, the reports list holds only the type's report code.
        FundamentalsRequest morningstar = new FundamentalsRequest(8, DataStatus.MORNINGSTAR);
        FundamentalsQuery query = (FundamentalsQuery) morningstar.createQuery();
        assertEquals("morningstar", query.getDataSourceName());
        assertEquals(Arrays.asList(DataStatus.MORNINGSTAR.getReportCode()), query.getReports());
        assertTrue(query.getId(), query.getId().contains(" COMPANY_FUNDAMENTALS"));
        assertEquals("RTRSFND", ((FundamentalsQuery) new FundamentalsRequest(9, DataStatus.NEWS).createQuery()).getDataSourceName());

        // A copy is equal, but two requests with the same id and different types are not.
        assertEquals(morningstar, morningstar.copy());
        assertFalse(morningstar.equals(new FundamentalsRequest(8, DataStatus.NEWS)));
    }
}
