package jclient;

/**
 * A window that the dialogs and requests of an order action belong to.
 */
public interface ParentWindow {
}
