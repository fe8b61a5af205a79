package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SystemSettingsTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportGoesToTheNamedFileOrADatedOneWhoseExtensionFollowsTheSeparator() throws Exception {
        File dir = folder.getRoot();
        SystemSettings settings = new SystemSettings();
        settings.setAutoExportDirectory(dir.getPath());
        settings.setAutoExportFile("mytrades.txt");
        // A named file resolves inside the export directory as an absolute path.
        assertEquals(new File(dir, "mytrades.txt").getAbsolutePath(), settings.getExportFilePath());

        settings.setAutoExportFile("");
        settings.setAutoExportSeparator(",");
        // An empty file name gives a dated one, trades.<8 digits>…, with .csv because the
        // separator is a comma.
        String dated = new File(settings.getExportFilePath()).getName();
        assertTrue(dated, dated.matches("trades\\.\\d{8}.*\\.csv"));
        assertEquals(dir.getAbsolutePath(), new File(settings.getExportFilePath()).getParent());
        // Any other separator, here ";", gives .txt instead.
        settings.setAutoExportSeparator(";");
        assertTrue(settings.getExportFilePath().endsWith(".txt"));

        settings.setAutoExportDirectory("");
        // With both the directory and the file name empty, the path is the empty string.
        assertEquals("", settings.getExportFilePath());
    }
}
