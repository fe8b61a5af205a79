package belvalio.greekportfolio;

import jclient.ColumnRow;
import jclient.Contract2;

import mivalia.DontObfuscate;

/**
 * One portfolio position of a greek scan: the contract of a table row, by conid, exchange, local
 * symbol and symbol.
 */
public class GreekPortfolioItem implements DontObfuscate {
    private int m_conid;
    private String m_exchange;
    private String m_localSymbol;
    private String m_symbol;

    /**
     * Leaves conid 0 and the strings null until set.
     */
    public GreekPortfolioItem() {
    }

    /** The item of a table row; a row without a contract gives an empty item. */
    public GreekPortfolioItem(Object row) {
        // Null or any object that isn't a ColumnRow gives no contract.
        Contract2 contract = row instanceof ColumnRow ? ((ColumnRow) row).getContract() : null;
        // A row without a contract leaves conid 0 and the strings null.
        if (contract != null) {
            m_conid = contract.getConid();
            m_exchange = contract.getExchange();
            m_localSymbol = contract.getLocalSymbol();
            m_symbol = contract.getSymbol();
        }
    }

    public int getConid() { return m_conid; }
    public void setConid(int conid) { m_conid = conid; }
    public String getExchange() { return m_exchange; }
    public void setExchange(String exchange) { m_exchange = exchange; }
    public String getLocalSymbol() { return m_localSymbol; }
    public void setLocalSymbol(String localSymbol) { m_localSymbol = localSymbol; }
    public String getSymbol() { return m_symbol; }
    public void setSymbol(String symbol) { m_symbol = symbol; }
}
