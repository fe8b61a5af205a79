package jcolumn.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ModelLiquidity;
import jclient.PortfolioRow;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import portfolio.Portfolio;

/** The "% of market value" column: a position's value as a share of the model's value. */
public class PctPositionValueColumnTest {

    private ModelLiquidity previous;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The shared model liquidity is swapped for a test one and restored afterwards.
        previous = AppContext.getInstance().modelLiquidity();
        ModelLiquidity liquidity = new ModelLiquidity();
        // Model value 50000. IBM has factor 1, HALF has factor 0.5, and MSFT has no factor.
        liquidity.setModelValue(50000);
        liquidity.setFactor("IBM", 1);
        liquidity.setFactor("HALF", 0.5);
        AppContext.getInstance().setModelLiquidity(liquidity);
    }

    @After
    public void restore() {
        AppContext.getInstance().setModelLiquidity(previous);
    }

    private static ColumnRow position(String security, double value) {
        Contract2 contract = new Contract2();
        contract.setConid(1);
        contract.setSecType(SecurityType.STOCK);
        ColumnRow row = new PortfolioRow();
        row.setContract(contract);
        row.setPosition(true);
        row.setSecurityKey(security);
        row.setValue(Portfolio.VALUE_KEY, value);
        return row;
    }

    @Test
    public void aPositionShowsItsShareOfTheModelValueAndNothingOutsideTheModel() {
        PctPositionValueColumn column = new PctPositionValueColumn();
        // 2500 / 50000 = 5 %, times factor 1. HALF's factor 0.5 gives 2.5.
        assertEquals(5.0, PctPositionValueColumn.computePercentValue(position("IBM", 2500)), 1e-9);
        assertEquals(2.5, PctPositionValueColumn.computePercentValue(position("HALF", 2500)), 1e-9);
        // A security outside the model gives Double.MAX_VALUE, which the cell shows as empty.
        assertEquals(Double.MAX_VALUE, PctPositionValueColumn.computePercentValue(position("MSFT", 2500)), 0);
        assertNull(column.getCellValue(position("MSFT", 2500)));

        // A zero model value gives Double.MAX_VALUE instead of dividing by zero.
        AppContext.getInstance().modelLiquidity().setModelValue(0);
        assertEquals(Double.MAX_VALUE, PctPositionValueColumn.computePercentValue(position("IBM", 2500)), 0);
    }
}
