package jclient;

public class ValueAccumulator extends ListenerSet {

    public void add(Object listener) {
        addListener(listener);
    }
}
