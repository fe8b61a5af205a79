package feature.company.fundamentals.data;

import org.w3c.dom.Element;

/**
 * The auditor of a statement, as a code with its name. Read as a period type is.
 */
public class Auditor extends PeriodInfo {

    public Auditor(Element element) {
        // The Code attribute gives the code and the element's text gives the name.
        super(element);
    }
}
