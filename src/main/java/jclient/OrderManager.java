package jclient;

public class OrderManager {

    private jclient.OrderManagerOptions options = new jclient.OrderManagerOptions();

    public jclient.OrderManagerOptions getOptions() {
        return options;
    }

    public void setOptions(jclient.OrderManagerOptions options) {
        this.options = options;
    }

    private final java.util.Set<Underlyer> underlyers = new java.util.HashSet<Underlyer>();

    public void addUnderlyer(Underlyer underlyer) {
        underlyers.add(underlyer);
    }

    public boolean containsUnderlyer(Underlyer underlyer) {
        return underlyers.contains(underlyer);
    }

    /** Puts the new underlyer in the place of the old one. */
    public void swapUnderlyer(Underlyer oldUnderlyer, Underlyer newUnderlyer) {
        underlyers.remove(oldUnderlyer);
        if (newUnderlyer != null) {
            underlyers.add(newUnderlyer);
        }
    }
}
