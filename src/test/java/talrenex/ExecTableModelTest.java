package talrenex;

import static org.junit.Assert.*;

import jclient.AppContext;
import jutils.ContractDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ExecTableModelTest {

    private static final long T0 = 1700000000000L;
    private ExecTableModel model;
    private boolean splitWas;
    private belvalio.Settings settingsWere;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // A fresh context may have no settings, so one providing execution-window settings is put
        // in, and the earlier value is restored in tearDown.
        settingsWere = AppContext.getSettings();
        if (settingsWere == null) {
            AppContext.getInstance().setSettings(new belvalio.Settings() {
                private final belvalio.ExecutionWindowSettings exec = new belvalio.ExecutionWindowSettings();

                @Override
                public belvalio.ExecutionWindowSettings getExecutionWindowSettings() {
                    return exec;
                }
            });
        }
        // The split flag is a shared setting, so it is saved here and restored in tearDown.
        splitWas = AppContext.getInstance().getSettings().getExecSettings().isSplitEnabled();
        model = new ExecTableModel(AppContext.getInstance(), new ExecController(),
                new ExecTableColumnMgr(new ExecTableColumnCollection()), false, null,
                ExecReportTableModel.ReportSourceEnum.EXEC_REPORT_MGR, 0);
    }

    @After
    public void tearDown() {
        AppContext.getInstance().getSettings().getExecSettings().setSplitEnabled(splitWas);
        AppContext.getInstance().setSettings(settingsWere);
        model.dispose();
    }

    private static Trade fill(String execId, int orderId, double size, double price, int minute) {
        return new Trade(execId, 8314, "IBM", "USD", "NYSE", "U1", Trade.BUY, size, price, 0, null, orderId, null,
                false, new ContractDetails(T0 + 60000L * minute), null);
    }

    /** Three fills of order 7 (two at 10, one at 11) and one fill of order 8. */
    private ExecRow loadFills() {
        ExecTableModel.addRowStatic(model, fill("A1", 7, 100, 10, 1), true);
        ExecTableModel.addRowStatic(model, fill("B1", 8, 5, 50, 2), true);
        ExecTableModel.addRowStatic(model, fill("A2", 7, 50, 10, 3), true);
        ExecTableModel.addRowStatic(model, fill("A3", 7, 50, 11, 4), true);
        model.sortAndRepaint();
        assertEquals(2, model.getRowCount());
        // The test does not fix the row order, so order 7's row is picked by perm id.
        ExecRow order7 = model.getRow(0).getPermId() == 7 ? model.getRow(0) : model.getRow(1);
        assertEquals(3, order7.getTrades().size());
        assertEquals(200, order7.getQuantity(), 0);
        // 10.25 = (100 * 10 + 50 * 10 + 50 * 11) / 200 = 2050 / 200.
        assertEquals(10.25, order7.getAvgPrice(), 1e-12);
        assertTrue(order7.isExpandable());
        return order7;
    }

    @Test
    public void fillsOfOneOrderShareARowThatExpandsIntoOneChildPerFill() {
        AppContext.getInstance().getSettings().getExecSettings().setSplitEnabled(false);
        ExecRow order7 = loadFills();
        // the same execution twice is not added again
        ExecTableModel.addRowStatic(model, order7.getTrades().get(1), true);
        assertEquals(3, order7.getTrades().size());

        assertTrue(model.activateRow(model.indexOfRow(order7)));
        model.sortAndRepaint();
        // Two top rows plus three children.
        assertEquals(5, model.getRowCount());
        int at = model.indexOfRow(order7);
        for (int i = 1; i <= 3; i++) {
            // The children come directly after their parent.
            assertSame(order7, model.getRow(at + i).getParent());
        }
        assertEquals("Quantity at each child row", 200,
                model.getRow(at + 1).getQuantity() + model.getRow(at + 2).getQuantity() + model.getRow(at + 3).getQuantity(), 0);

        assertTrue(model.collapseRowAt(at));
        assertEquals(2, model.getRowCount());
        assertTrue(order7.isCollapsed());
    }

    @Test
    public void splitExpandsIntoOneChildPerPrice() {
        AppContext.getInstance().getSettings().getExecSettings().setSplitEnabled(true);
        ExecRow order7 = loadFills();
        assertTrue(model.activateRow(model.indexOfRow(order7)));
        // With split on, order 7 gets one child per price: two top rows plus two children.
        assertEquals(4, model.getRowCount());
        ExecRow at10 = null;
        ExecRow at11 = null;
        for (int i = 0; i < model.getRowCount(); i++) {
            ExecRow r = model.getRow(i);
            if (r.getParent() == order7) {
                // Exact comparison holds: both fills at 10 average exactly 10, and the other is
                // 11.
                if (r.getAvgPrice() == 10) {
                    at10 = r;
                } else {
                    at11 = r;
                }
            }
        }
        assertNotNull(at10);
        assertNotNull(at11);
        // The child at 10 merges two fills, 100 + 50 = 150.
        assertTrue(at10.isGrouped());
        assertEquals(150, at10.getQuantity(), 0);
        assertEquals(50, at11.getQuantity(), 0);
        assertEquals(11, at11.getAvgPrice(), 0);
    }
}
