package jtable.row;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import org.junit.Test;

public class ClipboardTableTest {

    /** Puts text on the system clipboard the way another program's copy offers it: as plain text. */
    private static String[][] paste(String text) throws Exception {
        DataFlavor plain = new DataFlavor("text/plain; class=java.lang.String");
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                // Two flavors are listed, but only the String one is reported as supported, and
                // any request returns the raw text.
                return new DataFlavor[] {DataFlavor.getTextPlainUnicodeFlavor(), plain};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return plain.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return text;
            }
        }, null);
        return ClipboardTable.readClipboardTable();
    }

    @Test
    public void pastedTextBecomesRowsOfTabSeparatedCells() throws Exception {
        // Both CRLF and LF end a line, and the blank line is dropped. Leading and inner tabs keep
        // empty cells, but a trailing tab does not, so "MSFT\t" gives one cell and the last line
        // of two tabs gives none.
        String[][] table = paste("IBM\t100\r\n\r\n\tGE\t\t5\nMSFT\t\n\t\t");
        assertEquals(4, table.length);
        assertArrayEquals(new String[] {"IBM", "100"}, table[0]);
        assertArrayEquals(new String[] {"", "GE", "", "5"}, table[1]);
        assertArrayEquals(new String[] {"MSFT"}, table[2]);
        assertEquals(0, table[3].length);
        // Empty clipboard text gives null, not an empty table.
        assertNull(paste(""));
    }
}
