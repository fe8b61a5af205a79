package feature.company.fundamentals;

import solleza.xml.QueryResponse;

/**
 * The header of an answer of the fundamentals service, read from its XML.
 */
public class FundamentalsResponse extends QueryResponse {
}
