package feature.analystaction.data.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import feature.analystaction.data.AnalystActionDocument;

/**
 * Reads an analyst-actions XML answer: the root carries the action id, the day (yyyyMMdd) and an
 * optional status; each child element is one action, whose attributes and child elements give
 * its values ("conid" names its contract).
 */
public class AnalystActionXmlReader {

    private AnalystActionXmlReader() {
    }

    public static AnalystActionDocument read(InputStream stream) throws JDOMException, IOException {
        // The whole stream is parsed at once; malformed XML throws JDOMException.
        Document xml = new SAXBuilder().build(stream);
        Element root = xml.getRootElement();
        // A missing or non-numeric id gives action id 0. Date and status may be null.
        AnalystActionDocument document = new AnalystActionDocument(parseInt(firstOf(root, "id", "actionId")),
                firstOf(root, "date", "Date"), firstOf(root, "status", "error"));
        // Every child of the root becomes an item, whatever its name.
        for (Iterator it = root.getChildren().iterator(); it.hasNext();) {
            document.addItem(readItem((Element) it.next()));
        }
        return document;
    }

    private static AnalystActionItem readItem(Element element) {
        AnalystActionItem item = new AnalystActionItem();
        // Set first, so an attribute or child named "type" replaces the element name.
        item.setValue("type", element.getName());
        for (Iterator it = element.getAttributes().iterator(); it.hasNext();) {
            Attribute attribute = (Attribute) it.next();
            item.setValue(attribute.getName(), attribute.getValue());
        }
        for (Iterator it = element.getChildren().iterator(); it.hasNext();) {
            Element child = (Element) it.next();
            // Children come after attributes, so a child overrides an attribute of the same name.
            item.setValue(child.getName(), child.getTextTrim());
        }
        item.setConid(parseInt(item.getValue("conid")));
        return item;
    }

    private static String firstOf(Element element, String name, String otherName) {
        String value = element.getAttributeValue(name);
        // The first name wins when both are present.
        return value != null ? value : element.getAttributeValue(otherName);
    }

    private static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // Surrounding whitespace is allowed, so " 42 " gives 42. Anything else unparsable,
            // overflow included, gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
