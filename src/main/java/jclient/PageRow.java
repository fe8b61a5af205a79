package jclient;

public class PageRow {

    /**
     * Zero until it is set.
     */
    public double length;
}
