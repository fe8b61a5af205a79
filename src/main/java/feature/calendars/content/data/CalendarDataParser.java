package feature.calendars.content.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import feature.calendars.content.CalendarData;

/**
 * Reads a street-events XML answer: each element below the root is one event, whose attributes
 * and child elements give its values; the root's "status" attribute is the calendar's text.
 */
public class CalendarDataParser {

    /**
     * Only static use; no instances.
     */
    private CalendarDataParser() {
    }

    public static CalendarData parse(InputStream stream) throws JDOMException, IOException {
        Document xml = new SAXBuilder().build(stream);
        Element root = xml.getRootElement();
        CalendarData data = new CalendarData();
        // Null when the root has no status attribute.
        data.setText(root.getAttributeValue("status"));
        for (Iterator it = root.getChildren().iterator(); it.hasNext();) {
            Element element = (Element) it.next();
            // Insertion order is kept: the element name first, then attributes, then child texts.
            Map event = new LinkedHashMap();
            // An attribute or child element named "type" later replaces this value.
            event.put("type", element.getName());
            for (Iterator a = element.getAttributes().iterator(); a.hasNext();) {
                Attribute attribute = (Attribute) a.next();
                event.put(attribute.getName(), attribute.getValue());
            }
            for (Iterator c = element.getChildren().iterator(); c.hasNext();) {
                Element child = (Element) c.next();
                // A child named like an attribute overwrites that attribute's value, since
                // children are put last.
                event.put(child.getName(), child.getTextTrim());
            }
            data.addEvent(event);
        }
        return data;
    }
}
