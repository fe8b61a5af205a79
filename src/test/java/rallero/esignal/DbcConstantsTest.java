package rallero.esignal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DbcConstantsTest {

    @Test
    public void feedErrorCodesAreToldInWordsByTheirRange() {
        assertEquals("OK", DbcConstants.errorMessage(0));
        assertEquals("DBC: Request refused because computer is overloaded", DbcConstants.errorMessage(-1));
        assertEquals("DBC: Invalid Username or Password", DbcConstants.errorMessage(-7));
        assertEquals("DBC: Not authorized for Day Time Use. Try again after market hours.", DbcConstants.errorMessage(-13));
        // Known codes lie in 0 to -13 and -100 to -115. Codes just outside those ranges, and
        // positive codes, get the numbered unknown text.
        assertEquals("Error code #-14 is unknown", DbcConstants.errorMessage(-14));
        assertEquals("DBC: Obsolete: Not entitled for this service", DbcConstants.errorMessage(-100));
        assertEquals("DBC: Invalid Session ID", DbcConstants.errorMessage(-104));
        assertEquals("DBC: Proxy Server error.", DbcConstants.errorMessage(-115));
        assertEquals("Error code #-116 is unknown", DbcConstants.errorMessage(-116));
        assertEquals("Error code #5 is unknown", DbcConstants.errorMessage(5));
        // -999 is handled apart from other unknown codes and gives just UNKNOWN.
        assertEquals("UNKNOWN", DbcConstants.errorMessage(-999));
    }

    @Test
    public void connectionStatesAndServerTypesHaveNamesAndOthersAreUnknown() {
        assertEquals("CONNECTED", DbcConstants.stateName(3));
        assertEquals("UNKNOWN", DbcConstants.stateName(5));
        assertEquals("UNKNOWN", DbcConstants.stateName(-1));
        assertEquals("LVL2_SERVER", DbcConstants.serverTypeName(16));
        // An unknown server type keeps its number in the text; an unknown state does not.
        assertEquals("UNKNOWN SERVER TYPE:3", DbcConstants.serverTypeName(3));
    }
}
