package jclient.popup;

/**
 * The configure menu of a view: a popup attached to the view, whose menu the view also offers
 * from its own configure button.
 */
public class ConfigurablePopup extends PopupAdapter {
}
