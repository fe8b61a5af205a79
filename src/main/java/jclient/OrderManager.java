package jclient;

public class OrderManager {

    private jclient.OrderManagerOptions options = new jclient.OrderManagerOptions();

    public jclient.OrderManagerOptions getOptions() {
        return options;
    }

    public void setOptions(jclient.OrderManagerOptions options) {
        this.options = options;
    }
}
