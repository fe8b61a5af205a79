package jclient;

public class OrderStore extends ListenerSet {

    public void addOrderListener(Object listener) {
        addListener(listener);
    }

    public void removeView(Object listener) {
        removeListener(listener);
    }
}
