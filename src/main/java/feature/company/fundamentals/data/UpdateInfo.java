package feature.company.fundamentals.data;

import org.w3c.dom.Element;

/**
 * How a statement was last updated, as a code with its label. Read as a period type is.
 */
public class UpdateInfo extends PeriodInfo {

    public UpdateInfo(Element element) {
        // The Code attribute gives the code and the element's text gives the label.
        super(element);
    }
}
