package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericDocumentTest {

    private static String typed(String... inserts) throws Exception {
        NumericDocument doc = new NumericDocument();
        for (String text : inserts) {
            doc.insertString(doc.getLength(), text, null);
        }
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void numbersAreTakenWhetherTypedOrPastedAndOtherTextIsRefused() throws Exception {
        // Each single insert is accepted: minus, digits, comma and dot.
        assertEquals("-1,2.5", typed("-", "1", ",", "2", ".", "5"));
        assertEquals("12", typed("12"));
        // "7x" is refused whole rather than filtered, and "a" and null leave the text unchanged.
        assertEquals("7", typed("7", "7x", "a", null));
    }
}
