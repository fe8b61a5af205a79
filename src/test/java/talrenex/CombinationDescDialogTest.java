package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import jclient.AppContext;
import jfix.FixMessage;
import jutils.ContractDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The combination description: each leg once, as "Buy|Sell qty description". */
public class CombinationDescDialogTest {

    private belvalio.Settings settingsWere;
    private ExecTableModel model;
    private final List<ExecRow> rows = new ArrayList<>();

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsWere = AppContext.getSettings();
        // AppContext is shared, so its settings are swapped for ones that return a fixed
        // ExecutionWindowSettings and are put back in tearDown.
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            private final belvalio.ExecutionWindowSettings exec = new belvalio.ExecutionWindowSettings();

            @Override
            public belvalio.ExecutionWindowSettings getExecutionWindowSettings() {
                return exec;
            }
        });
        // The model's rows come from the local list, so each test builds its legs with leg().
        model = new ExecTableModel(AppContext.getInstance(), new ExecController(),
                new ExecTableColumnMgr(new ExecTableColumnCollection()), false, null,
                ExecReportTableModel.ReportSourceEnum.EXEC_REPORT_MGR, 0) {
            @Override
            public int getRowCount() {
                return rows.size();
            }

            @Override
            public ExecRow getRow(int row) {
                return rows.get(row);
            }
        };
    }

    @After
    public void tearDown() {
        model.dispose();
        AppContext.getInstance().setSettings(settingsWere);
    }

    private void leg(String symbol) {
        // Each trade gets a distinct exec id from the row count; conid, side, size and price are
        // the same for all, and only the symbol differs.
        Trade t = new Trade("E" + rows.size(), 8314, symbol, "USD", "NYSE", "U1", Trade.BUY, 1, 10, 0, null, 7, null,
                false, new ContractDetails(1700000000000L), null);
        rows.add(new ExecRow(model, t, null, false));
    }

    private static FixMessage ratios(Map<String, Integer> bySymbol) {
        return new FixMessage() {
            @Override
            public int getRatio(String symbol) {
                Integer r = bySymbol.get(symbol);
                // A symbol with no ratio answers Integer.MAX_VALUE.
                return r == null ? Integer.MAX_VALUE : r;
            }

            @Override
            public String toString() {
                return "legs";
            }
        };
    }

    private String describe(Map<String, Integer> ratios) {
        // The dialog is disposed even if reading its text fails.
        CombinationDescDialog dialog = new CombinationDescDialog(new JFrame(), model, ratios(ratios));
        try {
            return dialog.descriptionArea.getText();
        } finally {
            dialog.dispose();
        }
    }

    @Test
    public void legsAreListedAsBuysAndSellsOnceEach() {
        leg("IBM");
        leg("MSFT");
        // IBM appears twice in the rows but only once in the text.
        leg("IBM");
        Map<String, Integer> ratios = new HashMap<>();
        ratios.put("IBM", 2);
        // A negative ratio is listed as Sell with its absolute value.
        ratios.put("MSFT", -3);
        assertEquals("Buy 2 IBM\nSell 3 MSFT", describe(ratios));
    }

    @Test
    public void legWithoutAValidRatioIsLeftOut() {
        leg("IBM");
        leg("XYZ");
        leg("MSFT");
        Map<String, Integer> ratios = new HashMap<>();
        ratios.put("IBM", 1);
        // A zero ratio is not valid, so XYZ is left out and the legs around it keep their order.
        ratios.put("XYZ", 0);
        ratios.put("MSFT", 1);
        String text = describe(ratios);
        assertFalse(text.contains("XYZ"));
        assertTrue(text.startsWith("Buy 1 IBM"));
        assertTrue(text.endsWith("Buy 1 MSFT"));
    }
}
