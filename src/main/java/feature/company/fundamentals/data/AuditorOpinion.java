package feature.company.fundamentals.data;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * The opinion the auditor gave on a statement, as a code with its label. Read from the element's Code attribute and its text.
 */
public class AuditorOpinion {
    private final String code;
    private final String label;

    public AuditorOpinion(Element element) {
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
