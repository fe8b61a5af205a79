package feature.company.fundamentals.data.common;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * One identifier of the company of a report (a CoID element): its type and value.
 */
public class CompanyInfo {
    private final String type;
    private final String value;

    public CompanyInfo(Element element) {
        // Type tells which kind of identifier the value is. Both are kept as text.
        this.type = Util.getAttribute(element, "Type");
        this.value = Util.getText(element);
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
