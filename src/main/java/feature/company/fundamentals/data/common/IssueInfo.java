package feature.company.fundamentals.data.common;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * One issue (security) of the company of a report: its id, type and description.
 */
public class IssueInfo {
    private final String id;
    private final String type;
    private final String description;

    public IssueInfo(Element element) {
        this.id = Util.getAttribute(element, "ID");
        this.type = Util.getAttribute(element, "Type");
        // All three come from attributes; the element's text is not read.
        this.description = Util.getAttribute(element, "Desc");
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
