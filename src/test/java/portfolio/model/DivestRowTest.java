package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalrotor.def.AccountSpec;
import jclient.PortfolioRow;
import jtable.row.RowScope;
import portfolio.Portfolio;
import portfolio.PortfolioPageModelsSupport.InvestmentType;

import org.junit.BeforeClass;
import org.junit.Test;

/** A single-symbol divest asks an amount for one account, at most the position's value. */
public class DivestRowTest {

    /**
     * An existing context is reused; one is made only when none is current.
     */
    @BeforeClass
    public static void session() {
        if (jclient.AppContext.getInstance() == null) {
            new jclient.AppContext();
        }
    }

    private static PortfolioRow row(Portfolio portfolio, String symbol, String account, double value) {
        PortfolioRow row = new PortfolioRow();
        row.setSymbol(symbol);
        row.setScope(RowScope.SINGLE);
        row.setAccountSpec(new AccountSpec(account, "Growth"));
        row.setAccount(new AccountSpec(account, "Growth"));
        // VALUE_KEY holds the position value that the divest amount is checked against.
        row.setValue(Portfolio.VALUE_KEY, value);
        portfolio.getRows().addRow(symbol, row);
        return row;
    }

    @Test
    public void theAmountGoesToTheAccountLastSetAndMayNotPassThePositionValue() {
        Portfolio portfolio = new Portfolio();
        PortfolioRow ibm = row(portfolio, "IBM", "U100", 990.2);
        PortfolioRow ge = row(portfolio, "GE", "U200", 5000);
        // Only rows of IBM, the symbol given here, count for this divest.
        InvestmentStrategy divest = InvestmentStrategy.create(InvestmentType.AC, portfolio, "IBM");
        assertFalse("nothing to divest yet", divest.isEditable());

        divest.setAmount(ge, 400);
        assertFalse("another symbol's row sets nothing", divest.isEditable());
        // 1001 is above IBM's 990.2 yet accepted, while 1002 is refused, so the limit lies between
        // the two.
        divest.setAmount(ibm, 1001);
        assertTrue(divest.isEditable());
        assertEquals("", divest.getName());
        assertEquals(1001, divest.getTotal(new AccountSpec("U100", "Growth")), 0);
        assertEquals(0, divest.getTotal(new AccountSpec("U200", "Growth")), 0);
        assertEquals(1001, divest.getAmount(ibm), 0);
        // A row of another symbol reports MAX_VALUE as its amount.
        assertEquals(Double.MAX_VALUE, divest.getAmount(ge), 0);

        divest.setAmount(ibm, 1002);
        assertFalse("more than the position is worth", divest.isEditable());
        assertTrue(divest.getName(), divest.getName().length() > 0);
    }
}
