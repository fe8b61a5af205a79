package jclient;

public class OrderMarker {
    private jclient.Order order;

    /**
     * This form leaves the order null.
     */
    public OrderMarker() {
    }

    public OrderMarker(jclient.Order order) {
        this.order = order;
    }

    public jclient.Order getOrder() {
        return order;
    }
}
