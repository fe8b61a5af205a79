/*
 * Tests InvestmentStrategy, created for an InvestmentType over a Portfolio. Rows are added under
 * their id, and the root row stands for the total. Setting an amount or percent on one row changes
 * the values read from the others, and from these the strategy decides whether it is editable,
 * what its name is, what each account's total is and which drops a row can take.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalrotor.def.AccountSpec;
import jclient.PortfolioRow;
import jtable.row.RowScope;

import org.junit.BeforeClass;
import org.junit.Test;

import portfolio.Portfolio;
import portfolio.PortfolioPageModelsSupport.InvestmentType;

/** Invest amounts and percents as the model page reads and edits them, row by row or per column. */
public class InvestmentStrategyTest {

    /**
     * One AppContext is created for the whole class, and only if none exists yet.
     */
    @BeforeClass
    public static void session() {
        if (jclient.AppContext.getInstance() == null) {
            new jclient.AppContext();
        }
    }

    /**
     * The id is both the row's symbol and its key in the portfolio. A null account leaves the row
     * without an account, which the root row uses. VALUE_KEY holds what the row already holds.
     */
    private static PortfolioRow row(Portfolio portfolio, String id, String account, double value) {
        PortfolioRow row = new PortfolioRow();
        row.setSymbol(id);
        row.setScope(RowScope.SINGLE);
        if (account != null) {
            row.setAccountSpec(new AccountSpec(account, "Growth"));
            row.setAccount(new AccountSpec(account, "Growth"));
        }
        row.setValue(Portfolio.VALUE_KEY, value);
        portfolio.getRows().addRow(id, row);
        return row;
    }

    /**
     * The root row is recognised by its row kind, and its value is the model value.
     */
    private static PortfolioRow root(Portfolio portfolio, double value) {
        PortfolioRow root = row(portfolio, "Models Root Row", null, value);
        root.setRowKind("Models Root Row");
        return root;
    }

    @Test
    public void amountsPerAccountGiveTheirShareOfTheTotalAndANewTotalRescalesThem() {
        Portfolio portfolio = new Portfolio();
        InvestmentStrategy strategy = InvestmentStrategy.create(InvestmentType.MODEL, portfolio, null);
        PortfolioRow total = root(portfolio, 0);
        PortfolioRow a = row(portfolio, "A", "U1", 0);
        PortfolioRow b = row(portfolio, "B", "U2", 0);

        // 10000 + 30000 = 40000, so a has 25% and b has 75%.
        strategy.setAmount(a, 10000);
        strategy.setAmount(b, 30000);
        assertEquals(25, strategy.getPercent(a), 1e-9);
        assertEquals(75, strategy.getPercent(b), 1e-9);
        assertEquals(40000, strategy.getAmount(total), 1e-9);
        assertTrue(strategy.isEditable());
        // a changed amount moves the total by the difference
        strategy.setAmount(a, 20000);
        assertEquals(50000, strategy.getAmount(total), 1e-9);
        assertEquals(40, strategy.getPercent(a), 1e-9);

        // The total goes from 50000 to 100000, which doubles each amount: a becomes 40000, and
        // that is U1's total, and b becomes 60000.
        strategy.setAmount(total, 100000);
        assertEquals(40000, strategy.getTotal(new AccountSpec("U1", "Growth")), 1e-9);
        assertEquals(60000, strategy.getAmount(b), 1e-9);
        // a zero total is ignored
        strategy.setAmount(total, 0);
        assertEquals(100000, strategy.getAmount(total), 1e-9);

        // 50% of 100000 is 50000 for a. With b still at 60000, the sum is 110000, or 110%, so the
        // strategy is no longer editable and its name becomes the warning key.
        strategy.setPercent(a, 50);
        assertEquals(50000, strategy.getAmount(a), 1e-9);
        assertEquals(110, strategy.getPercent(total), 1e-9);
        assertFalse(strategy.isEditable());
        assertEquals("Invest_Warning_Message", strategy.getName());
        // An account with no row has a total of Double.MAX_VALUE.
        assertEquals(Double.MAX_VALUE, strategy.getTotal(new AccountSpec("U9", "Growth")), 0);
    }

    @Test
    public void aFirstAmountOfZeroShowsZeroPercent() {
        Portfolio portfolio = new Portfolio();
        InvestmentStrategy strategy = InvestmentStrategy.create(InvestmentType.MODEL, portfolio, null);
        PortfolioRow total = root(portfolio, 0);
        PortfolioRow a = row(portfolio, "A", "U1", 0);
        // With a zero amount the total is zero too, and both percents read 0 rather than dividing
        // by zero.
        strategy.setAmount(a, 0);
        assertEquals(0, strategy.getPercent(a), 0);
        assertEquals(0, strategy.getPercent(total), 0);
    }

    @Test
    public void percentOfTheModelValueIsTheTargetLessWhatTheAccountAlreadyHolds() {
        // With the model value column off, a MODELPORT percent is a share of the root row's value
        // of 10000.
        jclient.AppContext.getInstance().getTraderSettings().setModelValueEnabled(false);
        Portfolio portfolio = new Portfolio();
        InvestmentStrategy strategy = InvestmentStrategy.create(InvestmentType.MODELPORT, portfolio, null);
        PortfolioRow total = root(portfolio, 10000);
        PortfolioRow a = row(portfolio, "A", "U1", 1000);
        PortfolioRow b = row(portfolio, "B", "U2", 0);
        // 25% of 10000 is 2500. U1 already holds 1000, so its total is 2500 - 1000 = 1500. b's 75%
        // gives 7500, so the sum is 10000, or 100%.
        strategy.setPercent(a, 25);
        strategy.setPercent(b, 75);
        assertEquals(2500, strategy.getAmount(a), 1e-9);
        assertEquals(10000, strategy.getAmount(total), 1e-9);
        assertEquals(1500, strategy.getTotal(new AccountSpec("U1", "Growth")), 1e-9);
        assertEquals(100, strategy.getPercent(total), 1e-9);
        assertTrue(strategy.isEditable());
        assertEquals("", strategy.getName());
        // 25 + 74.98 = 99.98, which is not 100, so the strategy is no longer editable.
        strategy.setPercent(b, 74.98);
        assertFalse(strategy.isEditable());
    }

    @Test
    public void modelValueColumnTargetsAPercentOfTheAccountsTotalValue() {
        jclient.AppContext.getInstance().getTraderSettings().setModelValueEnabled(true);
        // The flag is switched back in finally because the trader settings are shared by all the
        // tests.
        try {
            Portfolio portfolio = new Portfolio();
            InvestmentStrategy strategy = InvestmentStrategy.create(InvestmentType.MODELPORT, portfolio, null);
            PortfolioRow a = row(portfolio, "A", "U1", 0);
            a.setValue(ModelValueColumn.totalValueColumn, 50000);
            a.setValue(Portfolio.baseColumn, 4000);
            // 20% of a total value of 50000 is 10000. The base of 4000 is already held, so U1's
            // total is 6000. U2 has no row, so its total is 0.
            strategy.setPercent(a, 20);
            assertEquals(10000, strategy.getAmount(a), 1e-9);
            assertEquals(6000, strategy.getTotal(new AccountSpec("U1", "Growth")), 1e-9);
            assertEquals(0, strategy.getTotal(new AccountSpec("U2", "Growth")), 0);
        } finally {
            jclient.AppContext.getInstance().getTraderSettings().setModelValueEnabled(false);
        }
    }

    @Test
    public void divestingOneSymbolIsAllowedUpToItsValuePlusTen() {
        Portfolio portfolio = new Portfolio();
        InvestmentStrategy strategy = InvestmentStrategy.create(InvestmentType.AC, portfolio, "IBM");
        // IBM is the symbol named when the AC strategy was created, and it holds 990.2.
        PortfolioRow ibm = row(portfolio, "IBM", "U1", 990.2);
        PortfolioRow ge = row(portfolio, "GE", "U1", 50);
        // The strategy is not editable until an amount is set.
        assertFalse(strategy.isEditable());
        // GE is not the named symbol, so the amount is not taken, and reading it gives
        // Double.MAX_VALUE.
        strategy.setAmount(ge, 5);
        assertEquals(Double.MAX_VALUE, strategy.getAmount(ge), 0);
        // 1001 is accepted and 1001.5 is not, so for a value of 990.2 the limit lies between them.
        // Only the named symbol can take a drop of 94.
        strategy.setAmount(ibm, 1001);
        assertTrue(strategy.isEditable());
        assertEquals(1001, strategy.getTotal(new AccountSpec("U1", "Growth")), 0);
        assertEquals(0, strategy.getTotal(new AccountSpec("U2", "Growth")), 0);
        strategy.setAmount(ibm, 1001.5);
        assertFalse(strategy.isEditable());
        assertTrue(strategy.canDrop(ibm, 94));
        assertFalse(strategy.canDrop(ge, 94));
    }

    @Test
    public void aFirstTotalIsSplitEvenlyOverTheModelsAccountsAndOnlyThenMayTheTotalRowTakeADrop() {
        // The model's three accounts are registered in the shared ModelsManager, and the
        // portfolio's owner is set to the model.
        jalrotor.models.ModelsManager models = jclient.AppContext.getInstance().getTraderSettings().getModelsManager();
        models.addMember("EvenSplit", "U1");
        models.addMember("EvenSplit", "U2");
        models.addMember("EvenSplit", "U3");
        Portfolio portfolio = new Portfolio();
        portfolio.getContext().setOwner(new AccountSpec("EvenSplit"));
        InvestmentStrategy strategy = InvestmentStrategy.create(InvestmentType.MODELPCT, portfolio, null);
        PortfolioRow total = root(portfolio, 0);
        PortfolioRow u1 = row(portfolio, "U1", "U1", 0);
        row(portfolio, "U2", "U2", 0);
        row(portfolio, "U3", "U3", 0);
        // Before any total is set, an account row can take a drop of 94 but not 95, and the total
        // row cannot take 94.
        assertTrue(strategy.canDrop(u1, 94));
        assertFalse(strategy.canDrop(total, 94));
        assertFalse(strategy.canDrop(u1, 95));

        // 90000 split over three accounts is 30000 each, or 100/3 percent each. After that the
        // total row can take a drop of 95.
        strategy.setAmount(total, 90000);
        assertEquals(30000, strategy.getAmount(u1), 1e-9);
        assertEquals(100.0 / 3, strategy.getPercent(u1), 1e-9);
        assertEquals(3, strategy.getChildren().size());
        assertTrue(strategy.isEditable());
        assertTrue(strategy.canDrop(total, 95));
    }
}
