package jclient.popup;

/**
 * A contributor that builds the items it adds to a context popup each time.
 */
public interface PopupMenuFactory extends PopupContributor {
}
