package feature.company.fundamentals.data.common;

import java.util.ArrayList;

/**
 * The issues of the company of a report.
 */
public class IssueList extends ArrayList<IssueInfo> {
    /**
     * Adds nothing to the list but its type name.
     */
    private static final long serialVersionUID = 1L;
}
