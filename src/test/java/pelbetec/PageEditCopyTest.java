package pelbetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

import javax.swing.JLabel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.SessionPageManager;
import jclient.page.RowSelectionTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pelbetec.selection.Copyable;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/** The copy hotkey: a page's selected text goes to the system clipboard, its selected rows' contracts to the ticker clipboard. */
public class PageEditCopyTest {

    /**
     * The page manager in place before the test, put back afterwards so other tests keep theirs.
     */
    private SessionPageManager previous;
    private final SessionPageManager pages = new SessionPageManager();

    /**
     * Copyable with no code of its own; with empty text it shows that nothing gets copied.
     */
    static class CopyField extends JTextField implements Copyable {
    }

    /**
     * A text field that also reports selected rows; the rows are set directly and stay null until
     * set.
     */
    static class RowField extends JTextField implements RowSelectionTable {
        ColumnRow[] rows;

        public ColumnRow[] getSelectedRowObjects() {
            return rows;
        }
    }

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previous = AppContext.getInstance().pageManager();
        AppContext.getInstance().setPageManager(pages);
        // Seeds the clipboard so an untouched clipboard can be told apart from one that was
        // written.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("before"), null);
    }

    @After
    public void restore() {
        AppContext.getInstance().setPageManager(previous);
    }

    /**
     * Throws if the clipboard holds no string flavor.
     */
    private static String clipboardText() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    private static Contract2 contract(String symbol) {
        Contract2 c = new Contract2();
        c.setSymbol(symbol);
        return c;
    }

    @Test
    public void copyingAPageTakesItsSelectedTextAndRows() throws Exception {
        RowField field = new RowField();
        field.setText("IBM MSFT");
        // Selects offsets 4 to 8 of "IBM MSFT", end exclusive, which is "MSFT".
        field.select(4, 8);
        Contract2 ibm = contract("IBM");
        ColumnRow row = new jclient.OrderRow();
        row.setContract(ibm);
        // The second row has no contract, and only ibm is expected, so rows without a contract are
        // not copied.
        field.rows = new ColumnRow[] {row, new jclient.OrderRow()};
        new PageEditCopy().performAction(AppContext.getInstance(), field);
        assertEquals("MSFT", clipboardText());
        assertArrayEquals(new Contract2[] {ibm}, pages.tickerClipboard().getContracts());
    }

    @Test
    public void emptyTextOrANonCopyableComponentLeavesTheClipboards() throws Exception {
        new PageEditCopy().performAction(AppContext.getInstance(), new CopyField());
        JLabel label = new JLabel("label");
        new PageEditCopy().performAction(AppContext.getInstance(), label);
        assertEquals("before", clipboardText());
        // A null array and an empty one both count as nothing copied.
        assertEquals(0, pages.tickerClipboard().getContracts() == null ? 0 : pages.tickerClipboard().getContracts().length);
    }

    @Test
    public void calendarRowsGoToTheTickerClipboardInOrder() {
        Contract2 a = contract("A");
        Contract2 b = contract("B");
        SelectionProvider rows = new SelectionProvider();
        rows.setSelections(new SelectionItem[] {item(b), item(a)});
        new PageEditCopy().copyRows(rows);
        assertArrayEquals(new Contract2[] {b, a}, pages.tickerClipboard().getContracts());
        // An empty selection leaves the earlier contracts in place instead of clearing them.
        new PageEditCopy().copyRows(new SelectionProvider());
        assertArrayEquals(new Contract2[] {b, a}, pages.tickerClipboard().getContracts());
    }

    private static SelectionItem item(final Contract2 c) {
        return new SelectionItem() {
            public Contract2 getContract() {
                return c;
            }

            public Object getValue() {
                return c;
            }
        };
    }
}
