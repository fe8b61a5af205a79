package feature.configure.plugins.custom;

import belvalio.OrderDefaultLink;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.ApplicationMode;

/**
 * The order presets node; it keeps the order default link whose page is being edited.
 */
public class OrderPresetsPlugin extends CustomPlugin {
    private OrderDefaultLink currentLink;

    public OrderPresetsPlugin(ConfigurationNode parent) {
        super(parent, ApplicationMode.TRADING);
    }

    @Override
    public String tagName() {
        return orderPresets;
    }

    /** The link now shown becomes the one being edited. */
    public void recordLink(OrderDefaultLink link) {
        currentLink = link;
    }

    /** The window leaves a link for the next one, or for a node that is no link (null). */
    public void transferLink(OrderDefaultLink from, OrderDefaultLink to) {
        // Moves on only when nothing is recorded or the recorded link is the one being left;
        // another recorded link is kept, and to may be null.
        if (currentLink == null || currentLink == from) {
            currentLink = to;
        }
    }

    public OrderDefaultLink getCurrentLink() {
        return currentLink;
    }
}
