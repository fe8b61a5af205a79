package jclient;

public class OrderTable {

    private jclient.OrderTableState state = new jclient.OrderTableState();

    public jclient.OrderTableState getState() {
        return state;
    }

    public void setState(jclient.OrderTableState state) {
        this.state = state;
    }
}
