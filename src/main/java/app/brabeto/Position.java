package app.brabeto;

import jfix.SecurityType;

/**
 * A position as a walk over a portfolio sees it: its contract id, security type and exchange.
 */
public interface Position {
    int getConid();

    SecurityType getSecType();

    String getExchange();
}
