package jclient;

public interface OrderFilter {
    /**
     * True lets the order through the filter.
     */
    boolean accepts(jclient.Order arg0);
}
