package jclient;

public class OrderSource {
    /**
     * null until setDelegate is called.
     */
    private elrelin.OrderTableModel delegate;

    public elrelin.OrderTableModel getDelegate() {
        return delegate;
    }

    public void setDelegate(elrelin.OrderTableModel delegate) {
        this.delegate = delegate;
    }
}
