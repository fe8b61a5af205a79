package solleza.parser;

import mivalia.XmlParseException;
import mivalia.XmlParser;

import solleza.xml.Query;
import solleza.xml.QueryResponse;
import solleza.xml.ResultSetTick;

/**
 * Reads a tick result set that follows other text, such as a header, from its start tag on.
 */
public class TagParser {

    public QueryResponse parse(String xml) throws XmlParseException {
        // Text before the tag, such as a header, is cut off so the parser sees the root tag first.
        int start = xml.indexOf(ResultSetXmlTag.RESULT_SET_TICK.startTag());
        if (start < 0) {
            // A response without the tag is reported as a parse error rather than read as an empty
            // result.
            throw new XmlParseException("No " + ResultSetXmlTag.RESULT_SET_TICK.getName() + " in response");
        }
        ResultSetTick result = new ResultSetTick();
        XmlParser.parse(result, xml.substring(start));
        // The data is stored back without its net prefix.
        result.setData(Query.stripNetPrefix(result.getData()));
        return result;
    }
}
