package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import veldaren.plaf.SmartLineType.SmartLineConstant;
import jutils.StringUtils;
import trader.common.FadedLinePainter;
import trader.common.SwingUiUtils;
import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.jutils.ComponentSet;
import obtator.trader.common.traverse.Traversable;

/**
 * A border that draws a title and separator lines between adjacent components.
 */
public class SmartLineBorder implements Border, Traversable {
	public static final double RATIO = 0.6;

	static final int GAP = 3;

	private static final int MARGIN = 3;

	private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

	/**
	 * Time of the last hierarchy change; cached results are used only once it
	 * has settled.
	 */
	private static long lastChangeTime;
	private static final int SETTLE_MILLIS = 50;

	/**
	 * Components that have the hierarchy listeners installed.
	 */
	private static final ComponentSet leftComponents = new ComponentSet();

	private static final ComponentSet allComponents = new ComponentSet();
	private static final ComponentSet topComponents = new ComponentSet();
	private static final ComponentSet bottomComponents = new ComponentSet();

	private static final ComponentSet rightComponents = new ComponentSet();

	private static final HierarchyListener hierarchyListener = new ComponentHierarchyListener();

	private static final HierarchyBoundsListener boundsListener = new HierarchyBoundsTracker();

	private String text;
	private double scale = 1.0;

	private Font font = DefaultColorsFactory.getInstance().getDefaultFont();

	private Insets customInsets = null;

	private Insets cachedInsets;

	private Insets lastInsets;

	private boolean lastFaded;

	/*
	 * This field is needed to remember a previous draw of the component.
	 */
	private boolean lastSmartLine;

	private final BorderSettings settings;

	private HtmlViewFactory htmlView;

	public SmartLineBorder(String tit, BorderSettings c) {
		this.text = tit;
		this.settings = c;
	}

	public void setCustomInsets(Insets insets) {
		this.customInsets = insets;
	}

	/**
	 * Changes a font size; -1 restores the default size.
	 *
	 * @param size
	 */
	public void setFontSize(int size) {
		if (this.font.getSize() == size) {
			return;
		}

		int sizeParam = size == -1
				? DefaultColorsFactory.getInstance().getDefaultFont().getSize()
				: size;
		this.font = this.font.deriveFont(this.font.getStyle(), (float) sizeParam);
	}

	/**
	 * Returns if the border is opaque.
	 */
	@Override
	public boolean isBorderOpaque() {
		return false;
	}

	/**
	 * Returns the insets.
	 */
	@Override
	public Insets getBorderInsets(Component c) {

		Insets insets = computeInsets(c);

		// The first call only records insets; later calls compare a fresh computation and schedule
		// a refresh when they differ.
		final Insets oldInsets = this.lastInsets;

		if (oldInsets != null) {
			updateInsets(c);
		}
		this.lastInsets = insets;
		return this.lastInsets;
	}

	/*
	 * Schedules a window refresh when the insets have changed.
	 */
	private void updateInsets(Component c) {
		Insets out = computeInsets(c);
		// The refresh is deferred with invokeLater so the layout is not revalidated from inside
		// getBorderInsets or painting.
		if (!this.lastInsets.equals(out)) {
			SwingUtilities.invokeLater(new InsetsUpdater(this, c));
		}
	}

	/**
	 * Computes the insets, using the cached ones once the hierarchy has settled.
	 *
	 * @param c
	 * @return
	 */
	private Insets computeInsets(Component c) {
		// The caches are used only when throttled, that is once the hierarchy has been quiet for
		// more than SETTLE_MILLIS; within that window every call recomputes.
		boolean throttled = isThrottled();
		if (throttled && topComponents.contains(c) && this.cachedInsets != null) {
			this.lastInsets = this.cachedInsets;
			return this.cachedInsets;
		}

		// Both branches reduce to whether c is already registered; an unregistered component gets
		// the listeners once and joins allComponents before its neighbours are looked up.
		boolean isVicinity = throttled && leftComponents.contains(c);
		if (!throttled) {
			isVicinity = leftComponents.contains(c);
		}
		if (!isVicinity) {
			leftComponents.add(c);
			c.addHierarchyListener(hierarchyListener);
			c.addHierarchyBoundsListener(boundsListener);
			updateHierarchy(c);
		}

		// An empty or null title takes no vertical room, so top falls back to the parent-derived
		// padding below.
		final int fontSize = StringUtils.isEmpty(this.text)
				? 0 : this.font.getSize();

		boolean horizontallyVicinal = isNearbyHorizontally((JComponent) c);

		boolean verticallyVicinal = isNearbyVertically((JComponent) c);

		int top = fontSize;

		if (fontSize > 0) {
			// Next to a component above, the title gap is 5 scaled pixels; with scale 2.0 and a 12
			// pt font, top is 22.
			double additor = verticallyVicinal ? 5 * this.scale
					: this.settings.getSpacing();
			top = (int) (fontSize + additor);
		}

		Container p = c.getParent();
		// A component without a parent is treated as if the parent had zero insets, which makes
		// every side take the padding.
		Insets i = (p == null)
				? ZERO_INSETS
				: c.getParent().getInsets();
		if (verticallyVicinal || horizontallyVicinal) {
			if (top == 0) {
				top = scaled(i.top);
			}
			final boolean noCustom = this.customInsets == null;
			final int left = noCustom ? scaled(i.left) : this.customInsets.left;
			final int bottom = noCustom ? scaled(i.bottom) : this.customInsets.bottom;
			final int right;
			// A neighbour above decides the right inset from settings alone, ignoring custom
			// insets and the parent's.
			if (verticallyVicinal) {
				right = horizontallyVicinal ? this.settings.getSpacing() : this.settings.getPadding();
			} else {
				right = noCustom ? scaled(i.right) : this.customInsets.right;
			}
			this.cachedInsets = new Insets(top, left, bottom, right);
		} else {
			if (top == 0) {
				top = scaled(i.top);
			}
			this.cachedInsets = new Insets(top, scaled(i.left), scaled(i.bottom), scaled(i.right));
		}
		// Only a result computed after the hierarchy has settled is marked reusable; earlier
		// results are recomputed on the next call.
		if (throttled) {
			topComponents.add(c);
		}
		return this.cachedInsets;
	}

	/**
	 * Returns the padding when the parent has no inset on that side, zero
	 * otherwise.
	 */
	private int scaled(int inset) {
		// The result is not the inset scaled: any non-zero parent inset yields 0, and only a zero
		// inset yields the padding.
		if (inset != 0) {
			return 0;
		}
		return this.settings.getPadding();
	}

	/**
	 * Draws the border.
	 */
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		// Insets are rechecked only once getBorderInsets has run, because cachedInsets is read
		// below and is set there.
		if (c instanceof JComponent && this.lastInsets != null) {
			updateInsets(c);
		}
		final Graphics2D g2 = (Graphics2D) g;
		final Color line = DefaultColorsFactory.getPalette().getLineColor();
		g2.setColor(line);

		int lineY = this.settings.getPadding() - 1;

		int lineX = this.cachedInsets.left;

		boolean drawCvl = false;
		if (StringUtils.isNotEmpty(this.text)) {
			Font oldFont = g2.getFont();
			g2.setFont(this.font);
			FontMetrics fm = g2.getFontMetrics();
			int baseline = this.font.getSize();
			// The separator sits two thirds down the font size; a 12 pt font puts it at y 8.
			lineY = this.font.getSize() - this.font.getSize() / 3;
			String line1 = this.text;
			int length = line1.length();

			String txt = this.text;

			boolean isHTML = BasicHTML.isHTMLString(txt);
			if (isHTML) {
				Color oldColor = g.getColor();
				View v = getHtmlView((JComponent) c);
				v.paint(g, new Rectangle(this.cachedInsets.left, y + 2, w, h));
				lineX = this.cachedInsets.left + this.settings.getPadding()
						+ (int) v.getPreferredSpan(View.X_AXIS);

				g.setColor(oldColor);
			} else {
				while (true) {
					int lineLength = fm.stringWidth(line1);
					lineX = this.cachedInsets.left + this.settings.getPadding() + lineLength;
					// Each pass drops five characters and appends an ellipsis; titles shorter than
					// five characters are drawn as they are, even if too wide.
					if (lineX >= w - this.cachedInsets.left && length >= 5) {
						// shorten the title until it fits
						length -= 5;
						line1 = this.text.substring(0, length) + "...";
						continue;
					}
					LauncherPaintUtils.drawString(g2, line1, this.cachedInsets.left, baseline);
					g2.setFont(oldFont);
					break;
				}
			}
			drawCvl = isNearbyVertically((JComponent) c);
		} else {
			drawCvl = isNearbyVertically((JComponent) c);
		}

		// Draws the horizontal separator line after the title
		if (drawCvl) {
			if (isSoleLineWindow(c)) {
				Dimension pref = c.getPreferredSize();
				Dimension real = c.getSize();
				// The fade ratio is preferred width over actual width, so a component wider than
				// it prefers fades sooner.
				double ratio = pref.getWidth() / real.getWidth();
				int toX = (int) (w - lineX - this.settings.getSpacing() * 1.5);
				FadedLinePainter.drawFadedLine(g2, g.getColor(), 0, lineX + MARGIN, lineY, toX, 0, ratio, 1.0);
			} else {
				g2.drawLine(lineX + MARGIN, lineY,
						(int) (w - this.settings.getSpacing() * 1.5), lineY);
			}
		}
		// Draws a vertical line on the right when another component is beside this one
		boolean horizontal = isNearbyHorizontally((JComponent) c);
		if (horizontal) {
			int x2 = w - this.cachedInsets.right / 2;
			// The vertical line starts at the smaller of top plus padding and spacing, and is
			// shortened at the bottom by the same amount.
			lineY = Math.min(this.cachedInsets.top + this.settings.getPadding(), this.settings.getSpacing());
			lineX = lineY;
			h = h - lineX;
			g2.drawLine(x2, lineX, x2, h);
		}
	}

	/**
	 * Tells whether the horizontal line is drawn faded: always or never when the
	 * settings say so, otherwise only when no component of the same window has
	 * a neighbour on its right.
	 */
	private boolean isSoleLineWindow(Component c) {

		if (this.settings.getHorizontalLineType() == SmartLineConstant.SOLID) {
			return false;
		}
		if (this.settings.getHorizontalLineType() == SmartLineConstant.FADED) {
			return true;
		}
		Window myWindow = SwingUtilities.getWindowAncestor(c);

		// Any component in the same window with a right-hand neighbour makes the line solid, so
		// faded lines appear only where no column split exists.
		for (Component vc : (Iterable<Component>) allComponents) {
			Window vcWindow = SwingUtilities.getWindowAncestor(vc);
			if (vcWindow == myWindow) {
				Border vcb = vc instanceof JComponent
						? ((JComponent) vc).getBorder()
						: null;
				if (vcb instanceof SmartLineBorder) {
					boolean faded = ((SmartLineBorder) vcb).lastFaded;
					if (faded) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Checks whether a horizontal line is drawn: forced by the settings, by a
	 * title, or by another component of about the same width just above.
	 *
	 * @param c1 The first component.
	 */
	private boolean isNearbyVertically(JComponent c1) {
		boolean throttled = isThrottled();
		boolean vicinity = throttled && rightComponents.contains(c1);
		if (!throttled) {
			vicinity = rightComponents.contains(c1);
		}
		// A result cached after settling is reused until resetCaches clears rightComponents.
		if (throttled && vicinity) {
			return this.lastSmartLine;
		}
		if (throttled) {
			rightComponents.add(c1);
		}
		// Title and settings checks come first; the neighbour search runs only for DEFAULT with no
		// title.
		this.lastSmartLine = false;
		if (this.settings.getHorizontalLineType() != SmartLineConstant.DEFAULT) {
			if (this.settings.getHorizontalLineType() != SmartLineConstant.NONE) {
				this.lastSmartLine = true;
				return true;
			} else if ((this.settings.getHorizontalLineType() == SmartLineConstant.NONE)) {
				this.lastSmartLine = false;
				return false;
			}
		} else if (StringUtils.isNotEmpty(this.text)) {
			this.lastSmartLine = true;
			return true;
		}
		// Children of a split pane never get separator lines, since the divider already separates
		// them.
		if (c1.getParent() instanceof JSplitPane) {
			return false;
		}
		final Window window = SwingUtilities.getWindowAncestor(c1);
		if (window == null) {
			return false;
		}

		final Point loc1 = locationInWindow(c1, window);

		for (Component c2 : (Iterable<Component>) allComponents) {
			if (c1 == c2) {
				continue;
			}
			final Point loc2 = locationInWindow(c2, window);
			// Positions and widths within 3 pixels count as aligned; only a component above this
			// one counts.
			if (Math.abs(loc2.x - loc1.x) < 3
					&& loc2.y < loc1.y) {
				if (Math.abs(c2.getWidth() - c1.getWidth()) < 3) {
					this.lastSmartLine = true;
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Checks whether another component of about the same height lies to the
	 * right on the same row.
	 *
	 * @return returns <code>true</code> if a vertical line needs to be drawn.
	 */
	private boolean isNearbyHorizontally(JComponent c1) {
		boolean throttled = isThrottled();
		boolean vicinity = throttled && bottomComponents.contains(c1);
		if (!throttled) {
			vicinity = bottomComponents.contains(c1);
		}
		if (throttled && vicinity) {
			return this.lastFaded;
		}
		if (throttled) {
			bottomComponents.add(c1);
		}
		// lastFaded records whether this border has a right-hand neighbour, and isSoleLineWindow
		// reads it from other borders.
		this.lastFaded = false;
		if (this.settings.getVerticalLineType() == SmartLineConstant.NONE) {
			return false;
		}
		if (c1.getParent() instanceof JSplitPane) {
			return false;
		}
		final Window window = SwingUtilities.getWindowAncestor(c1);
		if (window == null) {
			return false;
		}
		final Point loc1 = locationInWindow(c1, window);
		for (Component c2 : (Iterable<Component>) allComponents) {
			if (c1 == c2) {
				continue;
			}
			final Point loc2 = locationInWindow(c2, window);
			// Same row means tops within 3 pixels; only a component to the right and of a height
			// within 3 pixels counts.
			if (Math.abs(loc2.y - loc1.y) < 3
					&& loc2.x > loc1.x) {
				if (Math.abs(c2.getHeight() - c1.getHeight()) < 3) {
					this.lastFaded = true;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns a location of a component in a window.
	 *
	 * @param c       The component.
	 * @param tWindow The parent Window.
	 *
	 * @return The properly converted location.
	 */
	private Point locationInWindow(Component c, Window tWindow) {
		Point point = new Point(0, 0);
		// A component in another window maps to the origin rather than to a converted point.
		if (SwingUtilities.getWindowAncestor(c) == tWindow) {
			point = SwingUtilities.convertPoint(c.getParent(), c.getLocation(),
					tWindow);
		}
		return point;
	}

	/**
	 * Redraws a top-level window that this component belongs to.
	 *
	 * @param c The component that triggers a repaint event.
	 */
	private void refreshWindow(Component c) {
		SwingUiUtils.revalidateTree(SwingUtilities.getWindowAncestor(c));
	}

	/**
	 * True once more than SETTLE_MILLIS passed since the last hierarchy change,
	 * so that cached results may be used.
	 */
	private static boolean isThrottled() {
		return System.currentTimeMillis() - lastChangeTime > SETTLE_MILLIS;
	}

	/**
	 * Registers a showing component or unregisters a hidden one, then resets the
	 * caches.
	 */
	public static void updateHierarchy(Component c) {
		// Every registration change drops the cached neighbour results and restarts the settle
		// delay.
		if (c.isShowing()) {
			allComponents.add(c);
		} else {
			allComponents.remove(c);
		}
		resetCaches();
	}

	private static void resetCaches() {
		/*
		 * A clean out of the cache
		 */
		topComponents.clear();
		bottomComponents.clear();
		rightComponents.clear();
		lastChangeTime = System.currentTimeMillis();
	}

	/**
	 * Returns a renderer.
	 */
	private View getHtmlView(JComponent component) {
		// The view factory is built from the first title; later titles are passed to getView.
		if (this.htmlView == null) {
			this.htmlView = new HtmlViewFactory(this.text);
		}
		return this.htmlView.getView(this.text, component);
	}

	/**
	 * Returns the title.
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Sets the title.
	 */
	public void setText(String text) {
		this.text = text;
		resetCaches();
	}

	/**
	 * Sets the multiplier of the gap below the title.
	 */
	public void setScale(double scale) {
		this.scale = scale;
	}
}
