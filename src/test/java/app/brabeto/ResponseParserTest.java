/*
 * Checks which parts of an XML reply ResponseParser keeps and when parse reports success: a
 * Response with a ThposErr block or a Portfolio root yields true, and a plain Response or
 * malformed XML yields false.
 */
package app.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResponseParserTest {

    @Test
    public void collectsTheErrorsOfAPositionErrorResponse() {
        // Only the UnknownPrd inside ThposErr sets the text; the ones before and after the block
        // are passed over.
        ResponseParser parser = new ResponseParser("<Response><UnknownPrd>ignored</UnknownPrd><ThposErr>"
                + "<MktListingErr>no listing</MktListingErr><WarCollectErr>warrants</WarCollectErr>"
                + "<UnknownPrd>FOO</UnknownPrd></ThposErr><UnknownPrd>after</UnknownPrd></Response>");
        assertTrue(parser.parse());
        assertEquals("no listing", parser.getMktListingErrText());
        assertEquals("warrants", parser.getWarCollectErrText());
        assertEquals("FOO", parser.getText());
        assertNull(parser.getFutCollectErrText());
    }

    @Test
    public void aPortfolioEndsTheParseAndOtherOrBrokenResponsesDoNot() {
        assertTrue(new ResponseParser("<Portfolio><UnknownPrd>FOO</UnknownPrd></Portfolio>").parse());
        assertFalse(new ResponseParser("<Response><UnknownPrd>FOO</UnknownPrd></Response>").parse());
        // The elements are never closed, so parsing fails, yet the text read before the failure
        // stays available.
        ResponseParser broken = new ResponseParser("<Response><ThposErr><UnknownPrd>FOO</Response>");
        assertFalse(broken.parse());
        assertEquals("FOO", broken.getText());
    }
}
