/*
 * Draws favorite-route list items in three forms. A non-plain RouteListItem is wrapped in a
 * highlightable container with a favorite-status icon on its east side. A plain item whose node is
 * Destination.NONE becomes a thin separator label. Anything else is returned as the parent renders
 * it. The container, the icon label and the separator label are built once and reused for every
 * cell.
 */
package veldaren.table;

import feature.destination.Destination;
import feature.destination.FavoriteRoutes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import veldaren.BaseListCellRenderer;

/**
 * List item renderer for the list of favorite routes.
 */

class FavoriteRouteListRenderer extends BaseListCellRenderer implements HighlightPanelOwner {

	private final JLabel indicator = new MouseHandler(this);

	private JLabel iconLabel = new JLabel();

	private HighlightablePanel container = new HighlightablePanel(this, null);

	final RouteList routeList;

	FavoriteRouteListRenderer(RouteList routeList) {

		this.routeList = routeList;

		container.setLayout(new BorderLayout());

		// The renderer itself sits in the center, with the icon label to its right.
		container.add(FavoriteRouteListRenderer.this, BorderLayout.CENTER);
		container.add(iconLabel, BorderLayout.EAST);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,boolean cellHasFocus) {

		Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		if (!(value instanceof RouteListItem)) {
			return c;
		}

		RouteListItem item = (RouteListItem) value;
		MenuNode node = item.getNode();

		do {

			// Plain items skip the container and fall through to the separator check after the
			// loop.
			if (item.isPlain()) {
				break;
			}

			if (isSelected && FavoriteRoutes.isFilterMatch(node, routeList)) {

				// Display the favorite on/off indicator only when the cell is selected:
				Icon icon = node.isFavorite() ? FavoriteRoutes.favoriteIcon : FavoriteRoutes.inactiveIcon;
				iconLabel.setIcon(icon);
				
			} else {
				
				iconLabel.setIcon(null);
			}

			// The highlight state is set again on every call, because the container is shared
			// between cells.
			HighlightablePanel.setHighlighted(container, isHighlighted());

			// The favorite highlight:
			if (!isSelected) {

				if (!isHighlighted()) {

					if (node.isMarked()) {
						c.setBackground(FavoriteRoutes.highlightColor);
					}
				}
			}

			// Clearing the fixed size first makes getPreferredSize() compute the natural width
			// again, instead of returning the size set on the previous call.
			container.setPreferredSize(null);

			// Keep the container's preferred width, but take the height of the rendered component: 
			Dimension preferredSize = new Dimension(container.getPreferredSize().width, c.getPreferredSize().height);
			container.setPreferredSize(preferredSize);
			container.setBackground(c.getBackground());

			return container;

		} while (false);

		if (node == Destination.NONE) {

			indicator.setForeground(c.getForeground());
			// The separator is 2 pixels wide. Its height is 0 on the first row, so no line appears
			// at the top, and 1 on every other row.
			indicator.setPreferredSize(new Dimension(2, index == 0 ? 0 : 1));

			return indicator;
		}

		return c;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}
}
