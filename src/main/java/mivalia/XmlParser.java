package mivalia;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads XML into an existing object: the XML XmlGenerator writes, and plain XML whose element and
 * attribute names are the object's field names (with or without their m_ prefix). Lists and maps
 * are refilled; a read object is replaced by what its readResolve returns (declared or inherited),
 * as a deserialized one is.
 */
public class XmlParser {
    private XmlParser() {
    }

    public static Document parse(InputStream in) {
        return Util.parse(new InputSource(in));
    }

    public static void parse(Object target, InputStream in) {
        parse(target, parse(in).getDocumentElement());
    }

    public static void parse(Object target, String xml) {
        parse(target, Util.parse(new InputSource(new StringReader(xml))).getDocumentElement());
    }

    public static void parseStream(Object target, InputStream in) {
        parse(target, in);
    }

    public static void parseString(Object target, String xml) {
        parse(target, xml);
    }

    /** Fills the target from the element. */
    public static void parse(Object target, Element element) {
        try {
            fill(target, element, false);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Exceptions that are already of this type pass through without being wrapped again.
            throw e instanceof XmlParseException ? (XmlParseException) e : new XmlParseException(e);
        }
    }

    /** The text kept for a field of the class in a generated document, or null. */
    public static String readValue(Class<?> owner, Document document, String fieldName) {
        // The first match in document order is kept as a fallback; a match whose parent element
        // has the owner's class attribute wins at once.
        String fallback = null;
        NodeList all = document.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            String name = e.getAttribute(XmlSupport.NAME_ATTR);
            // The field may be written with or without its m_ prefix.
            if (!fieldName.equals(name) && !("m_" + fieldName).equals(name)) {
                continue;
            }
            Node parent = e.getParentNode();
            if (parent instanceof Element && owner.getName().equals(((Element) parent).getAttribute(XmlSupport.CLASS_ATTR))) {
                return e.getTextContent();
            }
            if (fallback == null) {
                fallback = e.getTextContent();
            }
        }
        return fallback;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void fill(Object target, Element element, boolean named) throws ReflectiveOperationException {
        if (target instanceof IAdvanceXmlable) {
            ((IAdvanceXmlable) target).readXml(element);
        } else if (target instanceof Collection) {
            Collection c = (Collection) target;
            // The read items replace the list's contents; they are never appended.
            c.clear();
            Class<?> itemClass = XmlSupport.elementClass(target);
            for (Element child : children(element)) {
                // With no declared item class, an item with no class attribute and no child
                // elements is read as a string.
                c.add(read(child, itemClass == null ? Object.class : itemClass, null));
            }
        } else if (target instanceof Map) {
            Map m = (Map) target;
            m.clear();
            for (Element entry : children(element)) {
                List<Element> kv = children(entry);
                // An entry needs exactly one key element and one value element; any other entry is
                // skipped.
                if (kv.size() == 2) {
                    // named is true, so the name attributes of the key and value elements are not
                    // read into fields of the objects they hold.
                    m.put(read(kv.get(0), Object.class, null, true), read(kv.get(1), Object.class, null, true));
                }
            }
        } else {
            fillFields(target, element, named);
        }
    }

    /** Named, the element's name attribute names the field or map entry part it is read into, and is no value. */
    private static void fillFields(Object target, Element element, boolean named) throws ReflectiveOperationException {
        List<Field> fields = XmlSupport.fields(target.getClass());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attr = (Attr) attributes.item(i);
            // This attribute names the element's field in its parent. Reading it here would set a
            // field called name or m_name.
            if (named && attr.getName().equals(XmlSupport.NAME_ATTR)) {
                continue;
            }
            Field field = find(fields, attr.getName());
            // Only simple fields can come from attributes; unknown attributes are ignored.
            if (field != null && XmlSupport.isSimple(field.getType())) {
                field.set(target, XmlSupport.fromText(field.getType(), attr.getValue()));
            }
        }
        for (Element child : children(element)) {
            // A name attribute wins over the tag, so generated elements, which are named after
            // classes, still find their field.
            String name = child.hasAttribute(XmlSupport.NAME_ATTR) ? child.getAttribute(XmlSupport.NAME_ATTR)
                    : child.getTagName();
            Field field = find(fields, name);
            if (field == null) {
                continue;
            }
            Object current = field.get(target);
            Object value = read(child, field.getType(), current, child.hasAttribute(XmlSupport.NAME_ATTR));
            // An object filled in place is not set again.
            if (value != current) {
                field.set(target, value);
            }
        }
    }

    private static Field find(List<Field> fields, String name) {
        // An exact name wins. After that the m_ prefix is dropped and case is ignored, so
        // m_lastPrice matches both lastPrice and LASTPRICE.
        for (Field f : fields) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        for (Field f : fields) {
            String n = f.getName();
            String bare = n.startsWith("m_") ? n.substring(2) : n;
            if (bare.equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    /** The value of an element; an existing object of the right class is filled in place. */
    private static Object read(Element e, Class<?> declared, Object current) throws ReflectiveOperationException {
        return read(e, declared, current, false);
    }

    private static Object read(Element e, Class<?> declared, Object current, boolean named) throws ReflectiveOperationException {
        Class<?> type = declared;
        // A class attribute overrides the declared type.
        if (e.hasAttribute(XmlSupport.CLASS_ATTR)) {
            type = Class.forName(e.getAttribute(XmlSupport.CLASS_ATTR));
        } else if (type == Object.class && children(e).isEmpty()) {
            type = String.class;
        }
        if (XmlSupport.isSimple(type)) {
            return XmlSupport.fromText(type, e.getTextContent());
        }
        if (type.isArray()) {
            List<Element> items = children(e);
            // Arrays are always built anew, sized by the number of child elements.
            Object array = Array.newInstance(type.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, read(items.get(i), type.getComponentType(), null));
            }
            return array;
        }
        // The current object is filled in place when it fits the type, unless a class attribute
        // asks for a different class.
        Object target = current != null && type.isInstance(current) && (current.getClass() == type || !e.hasAttribute(XmlSupport.CLASS_ATTR))
                ? current : create(type);
        if (target == null) {
            // No instance can be made for this type, so the field keeps its current value.
            return current;
        }
        fill(target, e, named);
        return resolve(target);
    }

    /** What a read object stands for: what its class's readResolve returns, as after deserializing. */
    private static Object resolve(Object target) throws ReflectiveOperationException {
        // Walks up from the object's class and stops at platform classes. The first readResolve
        // declared, whatever its access, is called, and its result replaces the object.
        for (Class<?> c = target.getClass(); c != null && !XmlSupport.isPlatformClass(c); c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method readResolve = c.getDeclaredMethod("readResolve");
                readResolve.setAccessible(true);
                return readResolve.invoke(target);
            } catch (NoSuchMethodException e) {
                // none declared here: the superclass's, if any
            }
        }
        return target;
    }

    private static Object create(Class<?> type) throws ReflectiveOperationException {
        // Abstract types that an ArrayList or a HashMap can fill get one; other abstract types
        // cannot be made.
        if (type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            if (type.isAssignableFrom(ArrayList.class)) {
                return new ArrayList<>();
            }
            if (type.isAssignableFrom(HashMap.class)) {
                return new HashMap<>();
            }
            return null;
        }
        return XmlSupport.newInstance(type);
    }

    private static List<Element> children(Element e) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            // Text, whitespace and comment nodes are skipped.
            if (nodes.item(i) instanceof Element) {
                result.add((Element) nodes.item(i));
            }
        }
        return result;
    }
}
