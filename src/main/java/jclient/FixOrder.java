package jclient;

/**
 * An order in the form sent to the server.
 */
public class FixOrder {

    /** Which price of a scale order a drag or handle refers to. */
    public enum ScalePriceType {
        /**
         * The order of the constants sets their ordinal() and compareTo().
         */
        TOP, BOTTOM, STARTING
    }

}
