package feature.company.fundamentals.data;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * The length type of a statement period, such as 12 months, as a code with its label. Read from the element's Code attribute and its text.
 * The statement's update type, auditor, auditor's opinion and source are read the same way.
 */
public class PeriodInfo {
    private final String code;
    private final String label;

    public PeriodInfo(Element element) {
        // The attribute is read as "Code", with a capital C.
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
        // Shows the label, not the code, so an entry in a list or combo box displays its text.
        return label;
    }
}
