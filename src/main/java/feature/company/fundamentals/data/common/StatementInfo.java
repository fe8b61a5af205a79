package feature.company.fundamentals.data.common;

import org.w3c.dom.Element;

/**
 * The facts that hold for all statements of a report (the StatementInfo element): the text of each child element by
 * its name, read as the company's general facts are.
 */
public class StatementInfo extends GeneralInfo {

    public StatementInfo(Element element) {
        // Each child element's text is stored under its name, as in GeneralInfo.
        super(element);
    }
}
