package feature.company.fundamentals.data.common;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The facts that hold for all statements of a report (the StatementInfo element): the text of each child element by its name.
 */
public class StatementInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public StatementInfo(Element element) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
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
