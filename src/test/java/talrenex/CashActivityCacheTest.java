package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jfix.TwsMessage;

public class CashActivityCacheTest {

    private static final char SOH = '\u0001';
    private File dir;
    private String settingsDirWas;

    @Before
    public void session() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsDirWas = AppContext.getInstance().getSettingsDir();
        dir = Files.createTempDirectory("cash").toFile();
        AppContext.getInstance().setSettingsDir(dir.getPath() + File.separator);
        CashActivityCache.onOvernight();
    }

    @After
    public void restore() {
        CashActivityCache.onOvernight();
        AppContext.getInstance().setSettingsDir(settingsDirWas);
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    private static ExecutionRecord execution(String id, String quantity) throws Exception {
        return new ExecutionRecord(new TwsMessage("35=8" + SOH + "17=" + id + SOH + "119=" + quantity + SOH
                + "120=CHF" + SOH + "11=U9" + SOH + "6837=42" + SOH + "1=DU7" + SOH + "52=20260101-10:00:00" + SOH));
    }

    @Test
    public void aDaysCashExecutionsAreWrittenOncePerExecutionUnderTheDateAndAStaleFileIsDropped() throws Exception {
        CashActivityCache.record(execution("exec1", "12.5"));
        CashActivityCache.record(execution("exec1", "99"));
        CashActivityCache.record(execution("exec2", "7"));
        CashActivityCache.onExit();

        File file = new File(dir, "cashActivity.Thursday.dat");
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(3, lines.size());
        assertEquals("20260101", lines.get(0));
        assertTrue(lines.toString(), lines.contains(execution("exec1", "12.5").toString()));
        assertTrue(lines.toString(), lines.contains(execution("exec2", "7").toString()));

        CashActivityCache.onOvernight();
        assertTrue(CashActivityCache.getCache("Thursday", "20260101", false).loadFromFile());
        assertFalse("a week later the file is out of date",
                CashActivityCache.getCache("Thursday", "20260108", false).loadFromFile());
        assertFalse(file.exists());
    }
}
