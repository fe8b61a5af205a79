package feature.company.fundamentals.data.common;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The general facts of the company of a report (the CoGeneralInfo element): the text of each child element by its name.
 */
public class GeneralInfo {
    /**
     * The linked map iterates in document order. A repeated name keeps the last text but the
     * position of its first occurrence.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public GeneralInfo(Element element) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Text, comment and other non-element nodes between the children are skipped.
            if (child instanceof Element) {
                values.put(child.getNodeName(), child.getTextContent());
            }
        }
    }

    /** The text of the named child element, or null. */
    public String get(String name) {
        return values.get(name);
    }
}
