package trader.common.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextDocumentsTest {

    private static String type(ValidatingDocument doc, String typed) throws Exception {
        doc.insertString(doc.getLength(), typed, null);
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void decimalFieldTakesDecimalsAndFractionsAndFlagsWhatDoesNotParse() throws Exception {
        DecimalDocument price = new DecimalDocument();
        assertEquals("12.5", type(price, "1a2.5$"));
        assertTrue(price.isValid());
        // A second point is let in, but "12.5.1" no longer parses.
        type(price, ".1");
        assertFalse(price.isValid());

        DecimalDocument fraction = new DecimalDocument();
        type(fraction, "3/4");
        assertTrue(fraction.isValid());
        // Fractions are parsed: 3/4 is 0.75, and dividing by zero gives Double.MAX_VALUE.
        assertEquals(0.75, DecimalDocument.parseValue("3/4"), 1e-12);
        assertEquals(Double.MAX_VALUE, DecimalDocument.parseValue("1/0"), 0);
        // A new document keeps at most 10 characters, so 12 typed leave 10.
        assertEquals(10, type(new DecimalDocument(), "123456789012").length());
    }

    @Test
    public void numericSymbolFieldTakesMinusOnlyWhenAllowed() throws Exception {
        // The minus is dropped when not allowed; apostrophe, slash, space and point are kept.
        assertEquals("1'2/3 .5", type(new NumericSymbolDocument(false, false), "-1'2/3 .5x"));
        assertEquals("-1", type(new NumericSymbolDocument(false, true), "-1+"));
        // With a length of 2, only "12" of "123" fits.
        assertEquals("12", type(new NumericSymbolDocument(2, false, true), "123"));
    }

    @Test
    public void asciiFieldDropsControlAndNonAsciiCharacters() throws Exception {
        AsciiDocument text = new AsciiDocument(0, true);
        // The accented letter and the tab are dropped; "~" is kept.
        assertEquals("Caf ok~", type(text, "Caf\u00e9 ok\t~"));
        assertTrue(text.isValid());
        // Once emptied, the document is invalid.
        text.remove(0, text.getLength());
        assertFalse(text.isValid());
    }
}
