package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.PositionRow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Cost basis cell: a position row shows its position's cost basis once a price is known; group rows and rows without a price stay empty. */
public class CostBasisColumnTest {
    private LoggedInSession session;
    private Portfolio portfolio;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        // row() adds its positions to this portfolio, which is made active for the session.
        portfolio = new Portfolio() {
        };
        session.context.setActivePortfolio(portfolio);
    }

    @After
    public void logOut() throws Exception {
        // A session is opened before and closed after every test.
        session.close();
    }

    /**
     * Registers a position with this basis and average price under the conid, and returns a row
     * whose contract has the same conid.
     */
    private PositionRow row(int conid, double basis, double avgPrice) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        FxPosition position = new FxPosition(conid, 100);
        position.setContract(contract);
        position.setCostBasis(basis);
        position.setAvgPrice(avgPrice);
        portfolio.addPosition(position);
        PositionRow row = new PositionRow();
        row.setContract(contract);
        return row;
    }

    @Test
    public void aPositionRowShowsItsCostBasisOnceItsPriceIsKnown() {
        CostBasisColumn column = new CostBasisColumn();
        PositionRow priced = row(1, 1234.5, 12.345);
        assertEquals(jutils.StringUtils.formatValue(1234.5), column.getValue(priced));
        assertEquals(1234.5, column.getNumericValue(priced), 0);

        // An average price of Double.MAX_VALUE counts as no price, so even a basis of 500 is not
        // shown.
        assertNull(column.getValue(row(2, 500, Double.MAX_VALUE)));
        PositionRow group = row(3, 700, 7);
        group.setGroupRow(true);
        assertNull(column.getValue(group));
        // A group row has no text, and its numeric value is the missing marker.
        assertEquals(Double.MAX_VALUE, column.getNumericValue(group), 0);
    }
}
