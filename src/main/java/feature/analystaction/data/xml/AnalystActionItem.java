package feature.analystaction.data.xml;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Contract2;

/**
 * One analyst action (an upgrade, downgrade or new coverage) as read from the XML: its named
 * values, the contract id it is about and, once looked up, that contract.
 */
public class AnalystActionItem {

    /**
     * Insertion-ordered, so values keep their XML order. A repeated name keeps its first position
     * but takes the last value.
     */
    private final Map values = new LinkedHashMap();
    /**
     * 0 when the XML gives no usable conid.
     */
    private int conid;
    /**
     * Null until looked up.
     */
    private Contract2 contract;

    public void setValue(String name, String value) {
        values.put(name, value);
    }

    /** The value of the named attribute or child element, or null. */
    public String getValue(String name) {
        return (String) values.get(name);
    }

    public Map getValues() {
        return Collections.unmodifiableMap(values);
    }

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    @Override
    public String toString() {
        return "AnalystActionItem[conid=" + conid + ", " + values + "]";
    }
}
