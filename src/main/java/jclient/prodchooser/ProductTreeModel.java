package jclient.prodchooser;

import javax.swing.tree.DefaultTreeModel;

import feature.configure.panels.generic.FilterSettings;

/**
 * The tree of products a chooser shows, with the filter the user set on it.
 */
class ProductTreeModel extends DefaultTreeModel {
    private final FilterSettings filter;

    ProductTreeModel(ProductSource source, FilterSettings filter) {
        super(source.getRoot());
        this.filter = filter;
    }

    FilterSettings getFilter() {
        return filter;
    }
}
