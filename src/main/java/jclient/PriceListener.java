package jclient;

/** Told the price asked for; Double.MAX_VALUE when it could not be had in time. */
public interface PriceListener {

    /**
     * Compare the price against Double.MAX_VALUE before doing any arithmetic with it.
     */
    void onPrice(double price);
}
