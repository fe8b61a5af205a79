package solleza.xml;

import static org.junit.Assert.*;

import rallero.HmdsRequestType;
import rallero.Identifiable;

import org.junit.Test;

public class XmlRequestTest {

    private static Query query(String id) {
        Query q = new Query();
        q.setId(id);
        q.setContractID("8314");
        q.setExchange("SMART");
        return q;
    }

    @Test
    public void groupableRequestsTravelAsOneListInOneMessage() {
        // Chart requests are grouped, so both queries travel in one ListOfQueries, in the order
        // given.
        XmlRequest req = XmlRequest.build(HmdsRequestType.CHART_REQUEST, new Identifiable[] {query("q1"), query("q2")});
        assertEquals('U', req.getMsgType());
        String xml = req.getXml();
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"));
        assertTrue(xml, xml.contains("ListOfQueries"));
        assertTrue(xml, xml.indexOf("q1") > 0 && xml.indexOf("q2") > xml.indexOf("q1"));

        StringBuffer body = new StringBuffer();
        req.appendTo(body);
        String fields = body.toString();
        // The appended fields carry 6040=10001 for this request, and 6118 must come after 6040.
        assertTrue(fields, fields.contains("6040=10001"));
        assertTrue(fields, fields.indexOf("6118=") > fields.indexOf("6040="));
    }

    @Test
    public void ungroupableRequestSendsOnlyTheFirst() {
        // Fundamentals requests are not grouped: only the first query is sent, with no list
        // wrapper.
        XmlRequest req = XmlRequest.build(HmdsRequestType.FUNDAMENTALS_REQUEST, new Identifiable[] {query("f1"), query("f2")});
        String xml = req.getXml();
        assertTrue(xml, xml.contains("f1"));
        assertFalse(xml, xml.contains("f2"));
        assertFalse(xml, xml.contains("ListOf"));
    }

    @Test
    public void cancelsAreListedTogether() {
        XmlRequest req = XmlRequest.build(HmdsRequestType.CHART_CANCEL, new Identifiable[] {
            new CancelQuery("c1", HmdsRequestType.CHART_CANCEL), new CancelQuery("c2", HmdsRequestType.CHART_CANCEL)});
        String xml = req.getXml();
        assertTrue(xml, xml.contains("c1") && xml.contains("c2"));
        StringBuffer body = new StringBuffer();
        req.appendTo(body);
        // Cancels get 6040=10004 rather than the chart request's code.
        assertTrue(body.toString(), body.toString().contains("6040=10004"));
    }

    @Test
    public void noRequestsNoMessage() {
        // A null or empty array gives no request at all.
        assertNull(XmlRequest.build(HmdsRequestType.CHART_REQUEST, null));
        assertNull(XmlRequest.build(HmdsRequestType.CHART_REQUEST, new Identifiable[0]));
    }
}
