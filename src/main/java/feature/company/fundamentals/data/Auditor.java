package feature.company.fundamentals.data;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * The auditor of a statement, as a code with its name. Read from the element's Code attribute and its text.
 */
public class Auditor {
    private final String code;
    private final String label;

    public Auditor(Element element) {
        this.code = Util.getAttribute(element, "Code");
        this.label = Util.getText(element);
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
