package feature.company.fundamentals.data.common;

import java.util.ArrayList;

/**
 * The identifiers of the company of a report.
 */
public class CompanyList extends ArrayList<CompanyInfo> {
    /**
     * Adds nothing to the list but its type name.
     */
    private static final long serialVersionUID = 1L;
}
