package jalrotor;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import jalrotor.summary.SummaryColumn;
import jalrotor.summary.SummaryModel;
import jclient.LoggedInSession;

import org.junit.Test;

/** The account window's summary table shows a row of the session's account with its server values. */
public class AccountSummaryTableTest {

    @Test(timeout = 30000)
    public void theSummaryShowsTheAccountsNetLiquidation() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            AccountWindow[] window = new AccountWindow[1];
            // Swing components are built on the event thread, and the one-element array carries
            // the window out of the lambda.
            SwingUtilities.invokeAndWait(() -> window[0] = session.context.getFeatures().getAccount().open());
            SummaryModel summary = window[0].getSummary();
            String[] text = { "" };
            // Server values arrive asynchronously, so this polls every 20 ms, at most 300 times
            // (about 6 s), until the cell has text.
            for (int i = 0; i < 300 && text[0].isEmpty(); i++) {
                Thread.sleep(20);
                SwingUtilities.invokeAndWait(() -> {
                    // The row count is checked first so that getRow(0) is never read before the
                    // account's row exists.
                    for (int c = 0; summary.getRowCount() > 0 && c < summary.getColumnCount(); c++) {
                        SummaryColumn column = summary.getColumn(c, 0);
                        if ("NetLiquidation".equals(column.getKey())) {
                            text[0] = column.getCellText(summary.getRow(0));
                        }
                    }
                });
            }
            assertEquals(session.context.getDefaultAccount(), summary.getRow(0).getAccount());
            // the stand-in's starting cash, with no positions
            assertEquals("100000.00", text[0]);
            SwingUtilities.invokeAndWait(() -> window[0].dispose());
        }
    }
}
