package feature.company.fundamentals.data;

import org.w3c.dom.Element;

/**
 * Where the figures of a statement come from, as a code with its label. Read as a period type is.
 */
public class Source extends PeriodInfo {

    public Source(Element element) {
        // The Code attribute gives the code and the element's text gives the label.
        super(element);
    }
}
