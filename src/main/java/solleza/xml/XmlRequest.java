/*
 * Builds an outgoing message whose body is the XML for one request type. build serializes a batch
 * of Identifiable requests through XmlGenerator, wrapping groupable queries or cancel queries in a
 * list container, while a received TwsMessage can be rewrapped through the public constructor.
 * appendTo writes the subtype under tag 6040 when it is nonzero and the XML under tag 6118.
 */
package solleza.xml;

import java.util.Arrays;

import jfix.MessageWriter;
import jfix.TwsMessage;

import rallero.HmdsRequestType;
import rallero.Identifiable;

import jutils.StringUtils;

import mivalia.XmlGenerator;

public class XmlRequest
    extends MessageWriter {

    private String xml;
    private int subType;

    public static XmlRequest build( HmdsRequestType requestType, Identifiable[] requests) {
        // No message is built for a null or empty batch.
        if ( requests == null || requests.length == 0 ) {
            return null;
        }
        // Request types without an XML body still produce a message carrying type and subtype,
        // with null XML.
        String xml = !requestType.hasXmlBody()
                ? null
                : buildXml( requestType, requests);
        return new XmlRequest( xml, requestType.type(), requestType.subType());
    }

    private XmlRequest( String xml, char type, int subType) {
        super( type);
        this.xml = xml;
        this.subType = subType;
    }

    public XmlRequest(TwsMessage msg, char type, int subType) {
        // Reads the XML from field 6118, the same tag appendTo writes.
        this(msg.getField( 6118 ), type, subType);
    }

    @Override
    public void appendTo( StringBuffer out) {
        // A subtype of 0 is left out of the output entirely.
        if ( subType != 0 ) {
            appendInt( out, 6040, subType );
        }
        appendString( out, 6118, xml );
    }

    private static String buildXml( HmdsRequestType requestType, Identifiable[] requests) {
        // The first request's type decides the container; when the type cannot group, only
        // requests[0] is serialized and the rest are ignored.
        Identifiable o = requests[0];
        if ( !requestType.canGroup() ) {
            return XmlGenerator.getXml( o, HDMS_XML_HEADER);
        }

        if ( o instanceof Query ) {
            ListOfQueries lq = new ListOfQueries();
            // Every element is added to the list, though only the first was type-checked.
            lq.addAll( Arrays.asList( requests));
            return XmlGenerator.getXml( lq, HDMS_XML_HEADER);
        }

        if ( o instanceof CancelQuery ) {
            ListOfCancelQueries lq = new ListOfCancelQueries();
            lq.addAll( Arrays.asList( requests));
            return XmlGenerator.getXml( lq, HDMS_XML_HEADER);
        }

        // Other request types are logged and give null XML, yet build still returns a message.
        StringUtils.logError( "Don't know how to transform these requests:\n" + Arrays.toString( requests), true);
        return null;
    }

    private static final String HDMS_XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    public String getXml() {
        return xml;
    }
}
