package jclient.prodchooser;

/**
 * Chooses the products (news sources and their contracts) a news page shows.
 */
public class ProductChooser {
    /** Guard flag read by the chooser's tree and dialog; off by default. */
    public static boolean flag;

    public ProductChooser() { }
}
