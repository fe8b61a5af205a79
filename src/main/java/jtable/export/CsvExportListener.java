package jtable.export;

import java.awt.Component;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import javax.swing.SwingUtilities;

import jutils.StringUtils;

/**
 * Takes the text of a finished export and writes it to the chosen file; a failure is shown over
 * the component the export was started from.
 */
public class CsvExportListener {
    private final Component component;
    private final Map pagesAndTables;
    private final String path;

    public CsvExportListener(Component component, Map pagesAndTables, String path) {
        this.component = component;
        this.pagesAndTables = pagesAndTables;
        this.path = path;
    }

    /** The pages that were exported, with their tables. */
    public Map getPagesAndTables() {
        return pagesAndTables;
    }

    /** Writes the exported text; runs off the event thread. */
    public void exportFinished(String csv) {
        try {
            // Overwrites any file already at the path; the text is always written as UTF-8.
            Files.write(Paths.get(path), csv.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            StringUtils.logException(e);
            // This runs on the writer thread, so the error dialog is queued on the event thread.
            SwingUtilities.invokeLater(() -> StringUtils.showError(component, e.getMessage()));
        }
    }
}
