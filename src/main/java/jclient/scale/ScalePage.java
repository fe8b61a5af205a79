package jclient.scale;

/**
 * Marks a page that shows scale orders; such a page does not amend or place plain orders.
 */
public interface ScalePage {
}
