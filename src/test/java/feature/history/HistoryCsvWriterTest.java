package feature.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jclient.LoggedInSession;

import solleza.xml.Events;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

public class HistoryCsvWriterTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ColumnOwner frame;

    private LoggedInSession session;

    @Before
    public void session() throws Exception {
        session = new LoggedInSession();
        session.context.getEntitlements().setHistoryQueryAllowed(true);
        frame = new HistoryQueryFacade(session.context).getHistoryQueryFrame();
    }

    @After
    public void close() throws Exception {
        frame.dispose();
        session.close();
    }

    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    @Test(timeout = 20000)
    public void eachContractLineGetsTheTradingServersBarsAndTheRunEnds() throws Exception {
        File out = temp.newFile("history.csv");
        Files.write(out.toPath(), "old".getBytes());
        find(frame.getQueryBuilder(), JTextArea.class).get(0).setText("7,8314,STK,NYSE\n\n8,1001,STK,NASDAQ\n");
        find(frame.getOutputSettings(), JTextField.class).get(0).setText(out.getPath());

        frame.getCsvWriter().start();

        JLabel status = find(frame.getProgressPanel(), JLabel.class).get(0);
        // the queries go to the trading-server stand-in one after the other, each after the last answer of the one before
        while (!"All queries are successfully completed".equals(status.getText())) {
            Thread.sleep(50);
        }
        assertEquals(0, find(frame.getErrorTable(), JTable.class).get(0).getRowCount());
        // the file is opened afresh for the run and holds the header and the bars of both contracts
        String written = new String(Files.readAllBytes(out.toPath()));
        assertTrue(written, written.startsWith("contractID,exchange,dataType,high"));
        assertTrue(written, written.contains("\n8314,NYSE,") && written.contains("\n1001,NASDAQ,"));
        // the start button comes back once the run has ended (after the status line; the test's timeout fails a run that hangs)
        while (!find(frame.getActionPanel(), javax.swing.JButton.class).get(0).isEnabled()) {
            Thread.sleep(50);
        }
    }

    @Test(timeout = 20000)
    public void answersToTheQueryAnAbortCancelledAreDropped() throws Exception {
        find(frame.getQueryBuilder(), JTextArea.class).get(0).setText("7,8314,STK,NYSE\n");
        find(frame.getOutputSettings(), JTextField.class).get(0).setText(temp.newFile("history.csv").getPath());
        HistoryCsvWriter writer = frame.getCsvWriter();
        writer.start();
        writer.abort(true, true);
        // an error and a last result for the cancelled query still come in: the run stays aborted
        QueryId id = new QueryId("1", "history", 0);
        writer.onError(id, new QueryError());
        ResultSet result = new ResultSet();
        result.setEvents(new Events());
        result.setEoq("true");
        writer.onResult(id, result);
        assertEquals("User aborted", find(frame.getProgressPanel(), JLabel.class).get(0).getText());
    }

    @Test
    public void aSecondQueryWindowLeavesTheFirstRegisteredUnderItsOwnClientId() {
        ColumnOwner second = new HistoryQueryFacade(session.context).getHistoryQueryFrame();
        try {
            // replies of the history service are routed to the client registered under the id their query carries
            HistoryCsvWriter first = frame.getCsvWriter();
            assertSame(first, session.context.getProcessorRegistry().find(first.getClientId()));
        } finally {
            second.dispose();
        }
    }
}
