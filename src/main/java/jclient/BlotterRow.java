package jclient;

public class BlotterRow {
    private jclient.Order order;

    public jclient.Order getOrder() {
        return order;
    }

    public void setOrder(jclient.Order order) {
        this.order = order;
    }
}
