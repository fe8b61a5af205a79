package trader.common.document;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharSetDocumentTest {

    /**
     * Appends at the end, as typing does, and returns the whole text.
     */
    private static String type(ValidatingDocument doc, String typed) throws Exception {
        doc.insertString(doc.getLength(), typed, null);
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void aNumericFieldTakesDigitsAndSignsButNoLetters() throws Exception {
        // the blotter's commission field
        assertEquals("-12.50", type(new CharSetDocument(12, false, false, true), "-1x2.5a0"));
        CharSetDocument noDecimal = CharSetDocument.create(6);
        noDecimal.setDecimalAllowed(false);
        // With decimals off, the point is dropped: "+12.5" becomes "+125".
        assertEquals("+125", type(noDecimal, "+12.5"));
        // The listed characters are excluded, so "-1.5" keeps only "15".
        assertEquals("15", type(new CharSetDocument(12, false, false, true, new char[] { '-', '.' }), "-1.5"));
    }

    @Test
    public void allowedDigitsComeWithTheListedCharactersOnly() throws Exception {
        // the adjusted amount editor takes fractions such as 3/4
        assertEquals("3/4", type(CharSetDocument.createWithFlag(4, false), "3x/4"));
        // Neither the letter nor the minus gets in.
        assertEquals("12", type(new CharSetDocument(8, false, true, false), "1a2-"));
        CharSetDocument separators = new CharSetDocument(8, false, true, false);
        separators.setAllowSeparators(true);
        // With separators allowed, the apostrophe and the space are kept.
        assertEquals("1'2 3", type(separators, "1'2 3z"));
        // the OATS firm id field: letters and digits only
        assertEquals("AB12c", type(DurationField.createIdField(0, false).getValidatingDocument(), "AB-1 2#c"));
    }
}
