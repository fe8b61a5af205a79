package rallero.esignal;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;

/** Exchange time zones read from the eSignal specs: daylight-saving rules become a zone the JVM knows. */
public class EsignalTimeZoneRulesTest {

    /**
     * Parses the XML text and returns its root element, the Begin or End node the rule parser
     * reads.
     */
    private static Node rule(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    private static EsignalTimeZoneRules rules(String begin, String end) throws Exception {
        EsignalTimeZoneRules rules = new EsignalTimeZoneRules();
        rules.parseBegin(rule(begin));
        rules.parseEnd(rule(end));
        // The 60 minutes become the daylight-saving amount, shown below as 3600000 ms. The raw
        // offset comes from toTimeZone.
        rules.setOffsetMinutes(60);
        return rules;
    }

    @Test
    public void lastSundayRulesGiveAZoneWithAnHourOfDaylightSaving() throws Exception {
        // The End rule has newlines and indentation, so parsing has to pass over whitespace
        // between elements.
        TimeZone zone = rules(
                "<Begin><Type>LastWeekday</Type><Month>3</Month><Weekday>1</Weekday></Begin>",
                "<End>\n  <Type>LastWeekday</Type>\n  <Month>10</Month>\n  <Weekday>1</Weekday>\n</End>")
                .toTimeZone(0, "London Time");
        assertNotNull(zone);
        assertEquals(0, zone.getRawOffset());
        assertTrue(zone.useDaylightTime());
        assertEquals(3600000, zone.getDSTSavings());
    }

    @Test
    public void noDaylightSavingGivesAPlainZoneOfThatOffset() throws Exception {
        // With type None at both ends there is no daylight saving, despite the 60-minute offset
        // set in rules().
        TimeZone zone = rules("<Begin><Type>None</Type></Begin>", "<End><Type>None</Type></End>")
                .toTimeZone(9 * 3600000, "Tokyo");
        assertEquals(9 * 3600000, zone.getRawOffset());
        assertFalse(zone.useDaylightTime());
    }

    @Test
    public void fixedDayRulesTakeTheDayOfTheMonthAsWritten() throws Exception {
        // daylight saving from the 1st of April to the 1st of October
        TimeZone zone = rules(
                "<Begin><Type>Day</Type><Month>4</Month><Day>1</Day></Begin>",
                "<End><Type>Day</Type><Month>10</Month><Day>1</Day></End>")
                .toTimeZone(-5 * 3600000, "Eastern");
        assertEquals(-5 * 3600000, zone.getRawOffset());
        assertTrue(zone.useDaylightTime());
    }
}
