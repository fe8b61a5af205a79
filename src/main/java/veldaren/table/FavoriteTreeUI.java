/*
 * Paints the rows of a favorites tree through the horizontal-leg hook of BasicTreeUI. Before the
 * usual leg line, it fills the full row width with a color picked from the selection, expander and
 * marked state. It also draws separator rows for Destination.NONE, puts the favorite icon on
 * selected rows that pass the filter, and centers a marker icon on the expander row. Expand
 * controls are hidden, and hash lines are black and reach a little further right.
 */
package veldaren.table;

import feature.destination.Destination;
import feature.destination.FavoriteRoutes;
import feature.destination.SelectionContext;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

import veldaren.ThemeColors;
import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.IconFactory;

import obtator.jutils.ColorUtils;

/**
 * Tree UI for the favorites tree that customizes the painting of the rows and legs.
 */

public final class FavoriteTreeUI extends BasicTreeUI {

	public static final Color selectionColor = DefaultColorsFactory.getDefault().getSelectionColor();

	public static final Color focusSelectionColor = DefaultColorsFactory.getDefault().getFocusSelectionColor();

	public static final Color lineColor = Color.BLACK;

	public static final Color lineBackgroundColor = Color.WHITE;

	/**
	 * The theme blend color laid over the white line background, used for unselected expander
	 * rows.
	 */
	public static final Color selectedRowColor =
			ColorUtils.blendByAlpha(FavoriteTreeUI.lineBackgroundColor, ThemeColors.blendColor);

	public static final Color selectedRowFocusColor =
			ColorUtils.blendByAlpha(FavoriteTreeUI.focusSelectionColor, ThemeColors.blendColor);

	public static final Color hashLineColor = FavoriteTreeUI.lineColor;

	public static final Color favoriteRowColor = FavoriteRoutes.highlightColor;

	/**
	 * Icon painted on the expander row.
	 */
	private final Icon markerIcon = IconFactory.getIcon(5);

	void invalidateTreeState() {
		// Makes the layout cache recompute row sizes on the next layout, for example after the row
		// contents change.
		treeState.invalidateSizes();
	}

	@Override
	protected boolean shouldPaintExpandControl(TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
		// The expand control is never painted:
		return false;
	}

	@Override
	protected Color getHashColor() {
		return FavoriteTreeUI.hashLineColor;
	}

	@Override
	protected void paintHorizontalPartOfLeg(Graphics g,
			Rectangle clipBounds,
			Insets insets,
			Rectangle bounds,
			TreePath path,
			int row,
			boolean isExpanded,
			boolean hasBeenExpanded,
			boolean isLeaf ) {


		boolean selected = tree.isRowSelected(row);

		Color oldColor = null;

		MenuNode pathNode = (MenuNode) path.getLastPathComponent();

		boolean expander = pathNode.isExpander();
		boolean filterMatch = false;

		// The fill color is chosen by priority. Selected rows use a focus color (the blended one
		// for expanders), then come unselected expanders, then marked rows. Other rows keep a null
		// color and get no fill.
		if (selected) {
			oldColor = expander ? FavoriteTreeUI.selectedRowFocusColor : FavoriteTreeUI.focusSelectionColor;

		} else if (expander) {

			oldColor = FavoriteTreeUI.selectedRowColor;

		} else if (pathNode.isMarked()) {

			/*	The "favorite" highlight. */
			oldColor = FavoriteTreeUI.favoriteRowColor;
		}

		// Row 0 is excluded, so a leading Destination.NONE node gets no separator.
		if (pathNode == Destination.NONE && row != 0) {

			/*	Draw a cell separator line: */
			g.setColor(FavoriteTreeUI.lineBackgroundColor);
			g.fillRect(0, bounds.y, clipBounds.width, bounds.height);

			g.setColor(FavoriteTreeUI.lineColor.brighter().brighter());
			// The line runs through the vertical middle of the row: with bounds.y 40 and height
			// 10, it is drawn at y 45.
			g.drawLine(0, bounds.y + bounds.height/2, clipBounds.width, bounds.y + bounds.height/2);

		} else if (oldColor != null) {

			/*	If the color is set here, then we highlight the background of the row: */

			Color previousColor = g.getColor();

			/*	Fill and restore the color. */
			g.setColor(oldColor);
			g.fillRect(0, bounds.y, clipBounds.width, bounds.height);

			if (selected) {

				/*	Draw the favorite indicator icon on the selected row: */
				filterMatch = FavoriteRoutes.isFilterMatch(pathNode, (SelectionContext) tree);

				if (filterMatch) {

					Icon usedIcon = 
							pathNode.isFavorite() ? FavoriteRoutes.favoriteIcon : FavoriteRoutes.inactiveIcon;

					Rectangle oldClip = g.getClipBounds();

					// The clip is narrowed to this row so the icon cannot paint into neighbouring
					// rows, and the old clip is restored afterwards.
					g.setClip(new Rectangle(bounds.x, bounds.y, clipBounds.width, bounds.height));

					// The icon is right-aligned to the clip width and centered vertically: a
					// 16-pixel icon in a 20-pixel row at y 40 lands at y 42.
					int markerX = clipBounds.width - usedIcon.getIconWidth();
					int markerY = bounds.y + (bounds.height - usedIcon.getIconHeight())/2;

					usedIcon.paintIcon(tree, g, markerX, markerY);

					g.setClip(oldClip);
				}
			}

			g.setColor(previousColor);

			// The full-width fill covers the ancestors' vertical legs for this row, so each
			// ancestor's vertical leg is painted again.
			TreePath parentPath = path.getParentPath();

			while (parentPath != null) {

				paintVerticalPartOfLeg(g, g.getClipBounds(), tree.getInsets(), parentPath);

				parentPath = parentPath.getParentPath();
			}
		}

		if (pathNode == Destination.EXPANDER) {

			Rectangle oldClip = g.getClipBounds();

			g.setClip(new Rectangle(bounds.x, bounds.y, clipBounds.width, bounds.height));

			// Centered horizontally: a clip width of 200 and an icon width of 10 give x 95.
			int markerX = clipBounds.width/2 - markerIcon.getIconWidth()/2;
			int markerY = bounds.y + (bounds.height - markerIcon.getIconHeight())/2;

			markerIcon.paintIcon(tree, g, markerX, markerY);

			g.setClip(oldClip);
		}

		super.paintHorizontalPartOfLeg(g, clipBounds, insets, bounds, path,
				row, isExpanded, hasBeenExpanded, isLeaf);
	}

	@Override
	protected void paintHorizontalLine(Graphics g, JComponent c, int y, int left, int right) {
		super.paintHorizontalLine(g, c, y, left, right + 4 + 1);
	}
}
