package jclient;

public class Quote {

    /**
     * 0 until set; there is no marker here for a missing price.
     */
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
