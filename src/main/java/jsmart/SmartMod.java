package jsmart;

import mivalia.DontObfuscate;

/**
 * One row of the SMART routing exchange list: an exchange and the routing option that applies to
 * it. A row with no exchange is an empty row.
 */
public class SmartMod implements DontObfuscate {
    /**
     * Null or blank marks an empty row. Such rows are dropped when the excluded exchanges are set.
     */
    private String m_exchange;
    private String m_option;

    public SmartMod() {
    }

    public String getExchange() {
        return m_exchange;
    }

    public void setExchange(String exchange) {
        m_exchange = exchange;
    }

    public String getOption() {
        return m_option;
    }

    public void setOption(String option) {
        m_option = option;
    }

    @Override
    public String toString() {
        // An empty row prints as null:null.
        return m_exchange + ":" + m_option;
    }
}
