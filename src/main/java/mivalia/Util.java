/*
 * Static helpers for reading and writing XML. parse builds a DOM Document with entity expansion
 * and external DTD and entity loading turned off. The getters pull text, attributes and child
 * values out of elements, with null meaning absent. The append methods build indented XML text in
 * a caller's StringBuffer, two spaces per level. Element names come from class names through
 * getXmlTag, and values are escaped through the translation table inherited from BaseXMLUtil.
 */
package mivalia;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * DOM helpers and the small writers used by XmlGenerator and by objects that write their own XML.
 */
public class Util extends BaseXMLUtil {
    /**
     * One indentation level; indent appends it ntabs times, so a depth of 3 gives six spaces.
     */
    private static final String INDENT = "  ";

    /**
     * Protected, so only subclasses create instances; every helper here is static.
     */
    protected Util() {
    }

    /** Reads a document; external entities and DTDs are not loaded. */
    public static Document parse(InputSource source) {
        // Any failure, whether a parser that lacks one of the features below, malformed input or
        // I/O, is wrapped in XmlParseException. That type must be unchecked, since parse declares
        // no exceptions.
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            return builder.parse(source);
        } catch (Exception e) {
            throw new XmlParseException(e);
        }
    }

    public static Document parse(InputStream in) {
        return parse(new InputSource(in));
    }

    /** The text content of the node, or null for no node. */
    public static String getText(Node node) {
        return node == null ? null : node.getTextContent();
    }

    /** The attribute's value, or null when the element lacks it. */
    public static String getAttribute(Element element, String name) {
        // DOM getAttribute returns an empty string for a missing attribute; the hasAttribute check
        // lets callers tell a missing attribute (null) from an empty one ("").
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** The text of the first child element of that name, or null. */
    public static String getChildValue(Element element, String name) {
        // Only direct children are searched, in document order. getTextContent includes nested
        // text, so <a><b>x</b>y</a> with name "a" yields "xy".
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element && name.equals(child.getNodeName())) {
                return child.getTextContent();
            }
        }
        return null;
    }

    /** The class name without its package, as it appears in toString. */
    public static String getShortClassName(Object o) {
        // A Class argument is named by itself rather than as java.lang.Class. For example
        // "p.q.Outer$Inner" becomes "Outer$Inner". With no package lastIndexOf returns -1, and the
        // whole name is kept.
        String name = o instanceof Class ? ((Class<?>) o).getName() : o.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static String shortName(Object o) {
        return getShortClassName(o);
    }

    /** The element name of an object: its short class name, with '$' of nested classes as '.'. */
    public static String getXmlTag(Object o) {
        Class<?> type = o instanceof Class ? (Class<?>) o : o.getClass();
        if (type.isArray()) {
            return "Array";
        }
        // For example Outer$Inner gives the tag "Outer.Inner"; arrays of any component type share
        // the single tag "Array".
        return getShortClassName(type).replace('$', '.');
    }

    public static void indent(int ntabs, StringBuffer xml) {
        for (int i = 0; i < ntabs; i++) {
            xml.append(INDENT);
        }
    }

    public static void appendIndented(int ntabs, StringBuffer xml, String text) {
        indent(ntabs, xml);
        xml.append(text);
    }

    /** An indented element holding the escaped value, on a line of its own. */
    public static void appendTag(int ntabs, StringBuffer xml, String tag, String value) {
        indent(ntabs, xml);
        // The value goes through escape, so a null value writes an empty element; the tag name
        // itself is not escaped.
        xml.append('<').append(tag).append('>').append(escape(value)).append("</").append(tag).append(">\n");
    }

    /** The text with &amp;, &lt;, &gt;, quotes and new lines escaped. */
    public static String escape(String text) {
        // Null gives the empty string, not the text "null".
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // k indexes both XML_TRANSLATIONS_CHARS and the rows of XML_TRANSLATIONS, whose second
            // column is the replacement, so the two tables must list characters in the same order.
            // A new String is built from the char array for every input character.
            int k = new String(XML_TRANSLATIONS_CHARS).indexOf(c);
            if (k >= 0) {
                sb.append(XML_TRANSLATIONS[k][1]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
