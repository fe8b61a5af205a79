package solleza.data;

import jfix.SecurityType;

/**
 * The contract a chart series is drawn for, as the chart needs it.
 */
public interface ContractInfo {

    int getConid();

    String getSymbol();

    String getExchange();

    SecurityType getSecType();

    String getCurrency();

    String getDescription();
}
