package mivalia;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Writes an object and the objects it holds as XML. Each value is an element named after its
 * class, with a name attribute for the field it is kept in and, where the field's type does not
 * tell it, a class attribute. Plain values are element text; an unset number (MAX_VALUE) is "#".
 */
public class XmlGenerator {
    public static final String DEFAULT_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    public static final String NEW_HEADER = DEFAULT_HEADER;

    /** The generator used by the static methods. */
    public static final XmlGenerator SUPERIOR_INSTANCE = new XmlGenerator();

    public static String getXml(Object o) {
        return getXml(o, DEFAULT_HEADER);
    }

    public static String getXml(Object o, String header) {
        // A null header writes the body alone.
        StringBuffer xml = new StringBuffer(header == null ? "" : header);
        SUPERIOR_INSTANCE.write(0, xml, null, o, null);
        return xml.toString();
    }

    /** The XML of the object in the named encoding. */
    public static byte[] generate(Object o, String encoding) {
        // The header names the same encoding the bytes are made in; an unknown name throws from
        // Charset.forName, after the XML is built.
        String xml = getXml(o, "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
        return xml.getBytes(Charset.forName(encoding));
    }

    /** The XML of the object, without a header. */
    public String generate(Object o) {
        StringBuffer xml = new StringBuffer();
        write(0, xml, null, o, null);
        return xml.toString();
    }

    /**
     * Opens an element: indented by ntabs, with the name and class attributes when given; an
     * empty element when closed, and a new line after it when newLine.
     */
    public void openTag(String tag, int ntabs, StringBuffer xml, String name, String className, boolean closed,
            boolean newLine) {
        Util.indent(ntabs, xml);
        xml.append('<').append(tag);
        if (name != null) {
            xml.append(' ').append(XmlSupport.NAME_ATTR).append("=\"").append(Util.escape(name)).append('"');
        }
        if (className != null) {
            xml.append(' ').append(XmlSupport.CLASS_ATTR).append("=\"").append(Util.escape(className)).append('"');
        }
        // When closed, this is an empty element and the caller writes no close tag.
        xml.append(closed ? "/>" : ">");
        if (newLine) {
            xml.append('\n');
        }
    }

    private void closeTag(String tag, int ntabs, StringBuffer xml) {
        Util.indent(ntabs, xml);
        xml.append("</").append(tag).append(">\n");
    }

    /** Writes one value; the declared type decides whether its class is named. */
    void write(int ntabs, StringBuffer xml, String name, Object value, Class<?> declared) {
        // Nothing is written for null, so on reading the field keeps whatever it held.
        if (value == null) {
            return;
        }
        Class<?> type = value.getClass();
        String className = needsClass(type, declared) ? type.getName() : null;
        String tag = Util.getXmlTag(value);
        // The object writes its whole element. No class attribute is added, so reading it back
        // depends on the declared type.
        if (value instanceof IAdvanceXmlable) {
            ((IAdvanceXmlable) value).writeXml(ntabs, xml, name, false, this, null);
        } else if (XmlSupport.isSimple(type)) {
            // Simple values open and close on one line: <tag>text</tag>.
            openTag(tag, ntabs, xml, name, className, false, false);
            xml.append(Util.escape(XmlSupport.toText(value))).append("</").append(tag).append(">\n");
        } else if (type.isArray()) {
            openTag(tag, ntabs, xml, name, className, false, true);
            Class<?> component = type.getComponentType();
            for (int i = 0; i < Array.getLength(value); i++) {
                // Items are written with no name. A null item writes nothing, so an array read
                // back is shorter and the later items move down.
                write(ntabs + 1, xml, null, Array.get(value, i), component);
            }
            closeTag(tag, ntabs, xml);
        } else if (value instanceof Collection) {
            openTag(tag, ntabs, xml, name, className, false, true);
            Class<?> element = XmlSupport.elementClass(value);
            for (Object item : (Collection<?>) value) {
                write(ntabs + 1, xml, null, item, element);
            }
            closeTag(tag, ntabs, xml);
        } else if (value instanceof Map) {
            openTag(tag, ntabs, xml, name, className, false, true);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys and values have no declared type, so each names its class unless it is a
                // String. A null key or value leaves the entry with one child, and the parser
                // drops that entry.
                openTag("entry", ntabs + 1, xml, null, null, false, true);
                write(ntabs + 2, xml, "key", entry.getKey(), null);
                write(ntabs + 2, xml, "value", entry.getValue(), null);
                closeTag("entry", ntabs + 1, xml);
            }
            closeTag(tag, ntabs, xml);
        } else if (!XmlSupport.isPlatformClass(type)) {
            // Platform classes that are not simple values, arrays, collections or maps write
            // nothing at all.
            openTag(tag, ntabs, xml, name, className, false, true);
            for (Field field : XmlSupport.fields(type)) {
                try {
                    // The field's type is passed as the declared type, so a field holding an
                    // instance of exactly that type gets no class attribute.
                    write(ntabs + 1, xml, field.getName(), field.get(value), field.getType());
                } catch (IllegalAccessException e) {
                    throw new XmlParseException(e);
                }
            }
            closeTag(tag, ntabs, xml);
        }
    }

    /** The class is named unless the declared type is that very class (or its primitive). */
    private static boolean needsClass(Class<?> type, Class<?> declared) {
        if (declared == null) {
            // With no declared type, every class except String is named.
            return !XmlSupport.isSimple(type) || type != String.class;
        }
        if (declared == type) {
            return false;
        }
        // A boxed value in a field of its primitive type is not named; an Integer in an int field
        // is one case.
        return !(declared.isPrimitive() && wrapperOf(declared) == type);
    }

    private static Class<?> wrapperOf(Class<?> primitive) {
        // A one-item primitive array holds the default value, and Array.get boxes it: int gives
        // Integer.
        return Array.get(Array.newInstance(primitive, 1), 0).getClass();
    }
}
