/*
 * Turns an XML response string into a QueryResponse. Text containing the tick result-set start tag
 * after its first character goes to TagParser. Any other text is parsed into a DOM with a
 * per-thread DocumentBuilder, and the root element's tag name picks which result object XmlParser
 * fills. Tick, bar and histogram results then have their data passed through Query.stripNetPrefix.
 * SAX and I/O failures are wrapped in XmlParseException, and a root name that matches no branch
 * yields null.
 */
package solleza.xml;

import solleza.parser.ResultSetXmlTag;
import solleza.parser.TagParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;

import jutils.StringUtils;

import mivalia.XmlParseException;
import mivalia.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ResponseParser
{
    /**
     * One DocumentBuilder per thread, cast at use, because a DocumentBuilder is not guaranteed
     * safe to share across threads that call parse at the same time.
     */
    private final ThreadLocal documentBuilders = new DocumentBuilderLocal(this);
    private final TagParser tagParser = new TagParser();

    public QueryResponse parse( String xml)
        throws XmlParseException
    {
        // The test is strictly greater than zero, so the tag starting at index 0, or missing (-1),
        // both fall through to the DOM path below.
        if ( xml.indexOf( ResultSetXmlTag.RESULT_SET_TICK.startTag()) > 0) {
            return tagParser.parse( xml);
        }

        try {
            DocumentBuilder p = (DocumentBuilder)documentBuilders.get();
            // The string is wrapped in a reader so the SAX InputSource can feed it to the DOM
            // builder.
            BufferedReader rdr = new BufferedReader( new StringReader( xml));
            InputSource src = new InputSource( rdr);
            Document doc = p.parse( src);

            Element e = doc.getDocumentElement();
            // Tag names are matched exactly and case-sensitively against the root element only.
            if ( e.getTagName().equals( "ResultSetTick") ) {
                ResultSetTick rs = parseTick( e);
                rs.setData( Query.stripNetPrefix( rs.getData()));
                return rs;
            }
            if ( e.getTagName().equals( "ResultSetBar") ) {
                ResultSetBar rb = parseBar( e);
                rb.setData( Query.stripNetPrefix( rb.getData()));
                return rb;
            }
            if ( e.getTagName().equals( "QueryError") ) {
                return parseError( e);
            }
            if ( e.getTagName().equals( "ResultSetHistogram") ) {
                ResultSetHistogram r = parseHistogram( e);
                r.setData( Query.stripNetPrefix( r.getData()));
                return r;
            }
            if ( e.getTagName().equals( "ResultSetTickerId") ) {
                return parseTickerId( e);
            }
        } catch ( SAXException se) {
            throw new XmlParseException( se);
        } catch ( IOException ioe) {
            throw new XmlParseException( ioe);
        }

        // Reached when the root tag matches none of the five names; callers must handle null.
        return null;
    }

    /**
     * A failure is logged with its message and rethrown as a generic XmlParseException; the cause
     * appears only in the log line. The exception is not declared here, so XmlParseException must
     * be unchecked.
     */
    private ResultSetTick parseTick( Element e) {
        try {
            ResultSetTick rst = new ResultSetTick();
            XmlParser.parse( rst, e);
            return rst;
        }
        catch( Exception ex) {
            StringUtils.logWarning( "Unknown XML Response: " + ex);
            throw new XmlParseException( new SAXException( "Unknown XML Response"));
        }
    }

    private ResultSetHistogram parseHistogram( Element e) {
        try {
            ResultSetHistogram r = new ResultSetHistogram();
            XmlParser.parse( r, e);
            return r;
        }
        catch( Exception ex) {
            StringUtils.logWarning( "Unknown XML Response: " + ex);
            throw new XmlParseException( new SAXException( "Unknown XML Response"));
        }
    }


    /**
     * Unlike the tick, bar and histogram helpers, a failure here is only logged and turns into a
     * null result instead of an exception.
     */
    private ResultSetTickerId parseTickerId( Element e) {
        try {
            ResultSetTickerId r = new ResultSetTickerId();
            XmlParser.parse( r, e);
            return r;
        }
        catch( Exception ex) {
            StringUtils.logWarning( "Unknown XML Response");
            return null;
        }
    }

    private ResultSetBar parseBar( Element e) {
        try {
            ResultSetBar rsb = new ResultSetBar();
            XmlParser.parse( rsb, e);
            return rsb;
        }
        catch( Exception ex) {
            StringUtils.logWarning( "Unknown XML Response: " + ex);
            throw new XmlParseException( new SAXException( "Unknown XML Response"));
        }
    }

    /**
     * Failure is logged and yields null, which parse returns as is.
     */
    private QueryError parseError( Element e) {
        try {
            QueryError rsb = new QueryError();
            XmlParser.parse( rsb, e);
            return rsb;
        }
        catch( Exception ex) {
            StringUtils.logWarning( "Unknown XML Response");
            return null;
        }
    }
}
