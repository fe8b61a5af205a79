package feature.company.fundamentals.data;

import org.w3c.dom.Element;

/**
 * The opinion the auditor gave on a statement, as a code with its label. Read as a period type is.
 */
public class AuditorOpinion extends PeriodInfo {

    public AuditorOpinion(Element element) {
        // The Code attribute gives the code and the element's text gives the label.
        super(element);
    }
}
