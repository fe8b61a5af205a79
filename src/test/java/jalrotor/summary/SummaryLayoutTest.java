package jalrotor.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import jclient.AppContext;

public class SummaryLayoutTest {

    @BeforeClass
    public static void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    @Test
    public void savedKeysResolveToColumnsAndLookAheadKeysFallBackToFullOnes() {
        SummaryLayout layout = new SummaryLayout(
                new String[] { "Account", "NetLiquidation-S", "NoSuchValue", "LookAheadInitMarginReq-C" });
        // The unknown key is dropped, and the LookAhead key becomes its Full key.
        assertEquals(Arrays.asList("Account", "NetLiquidation-S", "FullInitMarginReq-C"), layout.getColumnKeys());
        // Each column gets its own id, including columns that share a base name.
        assertNotEquals(((SummaryColumn) layout.get(0)).getColId(), ((SummaryColumn) layout.get(1)).getColId());
    }

    @Test
    public void normalizingPutsTheDrillDownColumnFirstAndDefaultHasIt() {
        SummaryLayout layout = new SummaryLayout(new String[] { "Account", "BuyingPower" });
        layout.normalize();
        // Normalizing puts Drill_Down in front and keeps the saved keys in their order.
        assertEquals(Arrays.asList("Drill_Down", "Account", "BuyingPower"), layout.getColumnKeys());
        assertEquals(Arrays.asList("Drill_Down", "Account", "NetLiquidation-S", "NetLiquidation-C",
                "NetLiquidation", "BuyingPower"), SummaryLayout.createDefault().getColumnKeys());
    }
}
