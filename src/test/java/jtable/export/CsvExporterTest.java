package jtable.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsvExporterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachTableIsWrittenAsTitlesAndRowsWithAwkwardCellsQuoted() throws Exception {
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Symbol", "Last", "Note" }, 0);
        model.addRow(new Object[] { "IBM", 131.5, "plain" });
        model.addRow(new Object[] { "BRK B", null, "say \"hi\", twice" });
        Map<Object, Object> pages = new LinkedHashMap<Object, Object>();
        pages.put("page", new JTable(model));
        // Not a JTable, so it adds nothing: the expected file holds only the one table's title
        // line and rows.
        pages.put("not a table", "skipped");

        final File file = new File(folder.getRoot(), "quotes.csv");
        final CountDownLatch written = new CountDownLatch(1);
        new CsvExporter(pages, new CsvExportListener(null, pages, file.getPath()) {
            public void exportFinished(String csv) {
                // The superclass handling runs before the latch opens, so the file is complete
                // before the test reads it.
                super.exportFinished(csv);
                written.countDown();
            }
        }).start();

        assertTrue(written.await(5, TimeUnit.SECONDS));
        String nl = System.lineSeparator();
        // A null cell gives an empty field. A cell with quotes and a comma is wrapped in quotes,
        // with each inner quote doubled. Every line, including the last, ends with the platform
        // line separator.
        assertEquals("Symbol,Last,Note" + nl + "IBM,131.5,plain" + nl + "BRK B,,\"say \"\"hi\"\", twice\"" + nl,
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
