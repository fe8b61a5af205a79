package jclient.action.ui2menu;

import jclient.action.MenuModel;

/**
 * The model of the selector menu: the order items of the user's profile.
 */
class ChartOrder extends MenuModel {
    ChartOrder(Object[] orderItems) {
        // A null array becomes an empty model, as in MenuModel.
        super(orderItems);
    }
}
