package jclient;

/**
 * Holds only a name, null until set.
 */
public class MarketDataProvider {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
