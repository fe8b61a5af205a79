/*
 * A route list whose tooltip depends on the selected item, not the one under the mouse; the mouse
 * x, a right inset and the item's node go to FavoriteRoutes.selectTagLabel.
 */
package veldaren.table;

import feature.destination.FavoriteRoutes;

import java.awt.event.MouseEvent;

import veldaren.StyledList;

class RouteTooltipList extends StyledList {
    final RouteList list;

    RouteTooltipList(RouteList list) {
        super(list);
        this.list = list;
    }
    @Override
    public String getToolTipText(MouseEvent e) {
        Object item = getSelectedValue();
        if (!(item instanceof RouteListItem))
            return null;

        RouteListItem selected = (RouteListItem) getSelectedValue();
        MenuNode node = (selected == null) ? null : selected.getNode();
        int rInset = getRightInset();
        return FavoriteRoutes.selectTagLabel(e.getX(), rInset, node, list);
    }

    private int getRightInset() {
        // E.g. width 200 with a 16-pixel icon gives 182.
        return getWidth() - FavoriteRoutes.iconWidth - 2;
    }
}
