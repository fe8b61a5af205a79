package obtator.jutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The launcher log file: opened in append mode, switched to a new file, closed. */
public class LogTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private OutputStream streamWas;

    @Before
    public void setUp() {
        streamWas = Log.getLogStream();
        // Log keeps its stream in static state, so each test starts with none and tearDown puts
        // back whatever stream was there before.
        Log.setLogStreamInternal(null);
    }

    @After
    public void tearDown() {
        Log.closeLog();
        Log.setLogStreamInternal(streamWas);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void messagesGoToTheOpenFileAndThenToTheNewOneAfterAChange() throws Exception {
        File first = dir.newFile("tws.log");
        // Content written before opening must survive, which shows the file is opened for
        // appending.
        Files.write(first.toPath(), "earlier run\r\n".getBytes());
        Log.openLogFile(first.getPath());
        Log.logInfo("first message");
        assertTrue(read(first).startsWith("earlier run"));
        assertTrue(read(first).contains("first message"));

        File second = new File(dir.getRoot(), "tws2.log");
        assertTrue(Log.changeLogFile(second.getPath()));
        Log.logInfo("second message");
        assertTrue(read(second).contains("second message"));
        // The new file records the switch with the old path.
        assertTrue(read(second).contains("Changed logfile from " + first.getPath()));
        // Once changed, messages no longer reach the old file.
        assertFalse(read(first).contains("second message"));
    }

    @Test
    public void openingAgainKeepsTheFirstFileAndClosingDropsTheStream() throws Exception {
        File first = dir.newFile("a.log");
        Log.openLogFile(first.getPath());
        OutputStream open = Log.getLogStream();
        // A second open while a file is open is ignored: the stream is the same object and b.log
        // is never created.
        Log.openLogFile(new File(dir.getRoot(), "b.log").getPath());
        assertSame(open, Log.getLogStream());
        assertFalse(new File(dir.getRoot(), "b.log").exists());

        Log.closeLog();
        assertNull(Log.getLogStream());
    }

    @Test
    public void changeWithoutAnOpenFileOpensIt() throws Exception {
        File f = new File(dir.getRoot(), "c.log");
        // With nothing open, changeLogFile just opens the file and reports success.
        assertTrue(Log.changeLogFile(f.getPath()));
        Log.logInfo("hello");
        assertTrue(read(f).contains("hello"));
    }
}
