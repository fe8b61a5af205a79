package jclient;

public class OrderManager {

    private jclient.OrderManagerOptions options;

    public jclient.OrderManagerOptions getOptions() {
        return options;
    }

    public void setOptions(jclient.OrderManagerOptions options) {
        this.options = options;
    }
}
