/*
 * Checks that a portfolio written by PortfolioFileWriter and parsed back by PortfolioData keeps
 * its positions, account model, NaN average price and cash balances. It also checks how the parser
 * reads inline XML: amounts of one currency are summed, an unreadable amount is skipped, the
 * positions stop at an unreadable conid, a sync message yields its account number, and truncated
 * input makes parse return false. The first test goes through a file; the others pass the XML text
 * with a source label.
 */
package app.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortfolioFileTest {
    /**
     * JUnit gives each test a fresh folder and deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static FxPosition position(int conid, double size, double avgPrice) {
        FxPosition position = new FxPosition(conid, size);
        position.setAvgPrice(avgPrice);
        return position;
    }

    @Test
    public void whatIfPortfolioWrittenToAFileReadsBackTheSame() throws Exception {
        Portfolio portfolio = new Portfolio(PortfolioType.VIRTUAL);
        FxPosition first = position(8314, -200, 101.25);
        first.setCost(20250);
        // The model holds an ampersand and angle brackets, so the round trip shows these
        // characters survive writing and reading.
        first.setAccount(new AccountSpec("", "Growth & <Co>"));
        portfolio.addPosition(first);
        // This position keeps a NaN average price, and the test expects NaN to be read back.
        portfolio.addPosition(position(265598, 50, Double.NaN));
        Map<String, Double> cash = new LinkedHashMap<String, Double>();
        cash.put("USD", 1500.5);
        cash.put("EUR", -20.0);
        File file = folder.newFile("whatif.xml");

        PortfolioFileWriter.write(file.getPath(), portfolio, cash);
        PortfolioData data = new PortfolioData(file.getPath());
        assertTrue(data.parse());

        List<?> read = data.getPositions();
        assertEquals(2, read.size());
        FxPosition a = (FxPosition) read.get(0);
        FxPosition b = (FxPosition) read.get(1);
        assertEquals(-200, a.getPosition(), 0);
        assertEquals(101.25, a.getAvgPrice(), 0);
        assertEquals(20250, a.getCost(), 0);
        assertEquals("Growth & <Co>", a.getAccountSpec().getModel());
        assertEquals(50, b.getPosition(), 0);
        assertTrue("avg price of a position without one: " + b.getAvgPrice(), Double.isNaN(b.getAvgPrice()));
        assertEquals(cash, data.getCashBalances());
    }

    @Test
    public void amountsOfOneCurrencyAddUpAndAZeroConidEndsTheRead() {
        // The worked amount is 100 + 50 = 150 USD, with "x" left out; of the positions, only conid
        // 5 is expected, so neither "abc" nor 6 is read.
        PortfolioData data = new PortfolioData("<Portfolio><Money currency=\"USD\">100</Money>"
                + "<Money currency=\"USD\">50</Money><Money currency=\"USD\">x</Money>"
                + "<Position conid=\"5\">7</Position><Position conid=\"abc\">1</Position>"
                + "<Position conid=\"6\">9</Position></Portfolio>", "inline");
        assertTrue(data.parse());
        assertEquals(150.0, data.getCashBalances().get("USD"));
        assertEquals(1, data.getPositions().size());
        assertEquals(5, ((FxPosition) data.getPositions().get(0)).getConid());
    }

    @Test
    public void accountOfTheSyncMessageIsRead() {
        // The sync form wraps the portfolio in CustAcct, and the account number comes from its
        // acct_number attribute.
        PortfolioData data = new PortfolioData("<CustAcctList><CustAcct acct_number=\"U1234\" base_currency=\"USD\">"
                + "<Portfolio></Portfolio></CustAcct></CustAcctList>", "sync");
        assertTrue(data.parse());
        assertEquals("U1234", data.getAccountNumber());
    }

    @Test
    public void malformedFileIsNotASuccess() {
        // The text breaks off inside the closing tag.
        PortfolioData data = new PortfolioData("<Portfolio><Position conid=\"5\">7</Portf", "broken");
        assertFalse(data.parse());
    }
}
