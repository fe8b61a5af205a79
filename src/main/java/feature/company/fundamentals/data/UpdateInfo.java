package feature.company.fundamentals.data;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * How a statement was last updated, as a code with its label. Read from the element's Code attribute and its text.
 */
public class UpdateInfo {
    private final String code;
    private final String label;

    public UpdateInfo(Element element) {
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
