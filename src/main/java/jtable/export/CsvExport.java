package jtable.export;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import jclient.ColumnRow;

/**
 * What a table export to a CSV file takes: which rows, which files, which folder to start in.
 */
public final class CsvExport {

    /** The rows that are exported: shown rows that hold data. */
    public interface RowFilter {
        boolean accepts(ColumnRow row);
    }

    /**
     * Null rows, placeholder rows and hidden rows are left out of the file; other rows are
     * exported.
     */
    public static final RowFilter ROW_FILTER = row -> row != null && !row.isPlaceholder() && !row.isHidden();

    public static final FileFilter CSV_FILTER = new FileNameExtensionFilter("CSV (*.csv)", "csv");

    private CsvExport() {
    }

    /** The folder the file chooser opens in: the user's home folder. */
    public static String getDefaultDirectory() {
        return System.getProperty("user.home");
    }
}
