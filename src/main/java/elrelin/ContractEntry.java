package elrelin;

import jfix.SecurityType;

/**
 * A contract as a symbol lookup offers it for picking: its id, symbol, type, exchange and currency.
 */
public interface ContractEntry extends ContractDescription {

    /**
     * Redeclared from ContractDescription; it is the same contract id.
     */
    int getConid();

    String getSymbol();

    SecurityType getSecType();

    String getExchangeText();

    String getCurrencyCode();
}
