package jcolumn.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ModelLiquidity;

import jfa.models.Model;
import jfa.models.ModelPosition;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import portfolio.Portfolio;

import trader.rebalance.portfolio.BulkQuery;

/** The rebalance target columns: a position's target percent in its account's model, and how far it is from it. */
public class TargetPercentageColumnTest {

    private ModelLiquidity previous;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previous = AppContext.getInstance().modelLiquidity();
        ModelLiquidity liquidity = new ModelLiquidity();
        liquidity.setModelValue(50000);
        liquidity.setFactor("IBM", 1);
        AppContext.getInstance().setModelLiquidity(liquidity);
        // The Growth model targets 10 % in IBM and is registered for account U100. It is removed
        // again in restore().
        Model model = new Model("Growth");
        model.addEntry(new ModelPosition(null, "IBM", "USD", false, 10));
        AppContext.getInstance().modelManager().models().putByName("U100", model);
    }

    @After
    public void restore() {
        AppContext.getInstance().setModelLiquidity(previous);
        AppContext.getInstance().modelManager().models().putByName("U100", null);
    }

    private static ColumnRow position(String account, String model, int conid, String security) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSecType(SecurityType.STOCK);
        // Each row is a BulkQuery position worth 2500.
        ColumnRow row = new BulkQuery(security, security, null);
        row.setContract(contract);
        row.setAccount(new AccountSpec(account, model));
        row.setPosition(true);
        row.setSecurityKey(security);
        row.setValue(Portfolio.VALUE_KEY, 2500);
        return row;
    }

    @Test
    public void aModelPositionShowsItsTargetAndItsDistanceFromIt() {
        ColumnRow ibm = position("U100", "Growth", 8314, "IBM");
        // Target 10 % of 50000 is 5000. IBM holds 2500 / 50000 = 5 %, so it is 10 - 5 = 5 points
        // from target.
        assertEquals("10.00%", new TargetPercentageColumn().getCellValue(ibm));
        assertEquals(5000.0, TargetPercentageColumn.getTargetValue(ibm), 1e-9);
        assertEquals(5.0, new TargetDiffPercentageColumn().computeValue(ibm), 1e-9);
        assertEquals("5.00%", new TargetDiffPercentageColumn().getCellValue(ibm));
    }

    @Test
    public void thereIsNoTargetWithoutAModelAccountAModelEntryOrAValidContract() {
        // There is no target when the account has no model, when U200 has none registered, when
        // conid 0 marks an invalid contract, or when the security is not in the model.
        assertNull(new TargetPercentageColumn().getCellValue(position("U100", null, 8314, "IBM")));
        assertNull(new TargetPercentageColumn().getCellValue(position("U200", "Growth", 8314, "IBM")));
        assertNull(new TargetPercentageColumn().getCellValue(position("U100", "Growth", 0, "IBM")));
        assertNull(new TargetDiffPercentageColumn().getCellValue(position("U100", "Growth", 8314, "MSFT")));
        // A model value of Double.MAX_VALUE carries through as the target value instead of a
        // computed one.
        AppContext.getInstance().modelLiquidity().setModelValue(Double.MAX_VALUE);
        assertEquals(Double.MAX_VALUE, TargetPercentageColumn.getTargetValue(position("U100", "Growth", 8314, "IBM")), 0);
    }
}
