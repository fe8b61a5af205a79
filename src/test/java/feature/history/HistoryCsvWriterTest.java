package feature.history;

import static org.junit.Assert.assertEquals;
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

import jclient.AppContext;

public class HistoryCsvWriterTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ColumnOwner frame;

    @Before
    public void session() {
        AppContext session = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        session.getEntitlements().setHistoryQueryAllowed(true);
        frame = new HistoryQueryFacade(session).getHistoryQueryFrame();
    }

    @After
    public void close() {
        frame.dispose();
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

    @Test
    public void withNoTradesEachContractLineGetsNoBarsAndTheRunEnds() throws Exception {
        File out = temp.newFile("history.csv");
        Files.write(out.toPath(), "old".getBytes());
        find(frame.getQueryBuilder(), JTextArea.class).get(0).setText("7,IBM,STK\n\n8,ES,FUT,GLOBEX\n");
        find(frame.getOutputSettings(), JTextField.class).get(0).setText(out.getPath());

        frame.getCsvWriter().start();

        JTable errors = find(frame.getErrorTable(), JTable.class).get(0);
        // the history stand-in answers each line with no bars: no line fails
        assertEquals(0, errors.getRowCount());
        assertEquals("All queries are successfully completed",
                find(frame.getProgressPanel(), JLabel.class).get(0).getText());
        // the file is opened afresh for the run, and nothing came to write
        assertEquals(0, out.length());
        assertTrue(find(frame.getActionPanel(), javax.swing.JButton.class).get(0).isEnabled());
    }
}
