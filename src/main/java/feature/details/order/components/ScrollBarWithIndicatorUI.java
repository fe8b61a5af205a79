/*
 * Scroll bar UI that reserves a strip on the left of vertical bars for a hint icon. getHintSize
 * sizes the strip: the icon's size when the watched panel is at least 800 pixels wide, otherwise 1
 * by 1. getPreferredSize widens the bar by the strip width, and layoutVScrollbar shifts the track,
 * thumb and arrow buttons right by it. paint draws the icon into the strip after the normal
 * painting.
 */
package feature.details.order.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.lang.reflect.Method;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

import veldaren.plaf.JtsScrollBarUI;

import trader.common.ImageCatalog;

public class ScrollBarWithIndicatorUI extends JtsScrollBarUI {

	/**
	 * Panel width in pixels that decides whether the strip takes the icon's size or shrinks to 1
	 * pixel.
	 */
	private static final int WIDTH_THRESHOLD = 800;
	private final Method m_valueAccessor;
	private final Icon m_hintIcon;
	private final JComponent m_componentPanel;

	public ScrollBarWithIndicatorUI(JComponent jComponent) {
		this.m_hintIcon = ImageCatalog.SCROLL_HINT.getIcon();
		this.m_componentPanel = jComponent;
		Method method = null;
		// BasicScrollBarUI keeps getValue(JScrollBar) private
		try {
			(method = BasicScrollBarUI.class.getDeclaredMethod("getValue",
					JScrollBar.class)).setAccessible(true);
		} catch (Exception exception) {
		}
		// If reflection fails, the accessor stays null and getScrollValue falls back to the bar's
		// public value.
		this.m_valueAccessor = method;
	}

	/**
	 * Reads the value through the reflected BasicScrollBarUI method when it exists.
	 * JScrollBar.getValue is used instead when the accessor is missing, the result is not an
	 * Integer or the call throws.
	 */
	private int getScrollValue(JScrollBar jScrollBar) {
		int safeValue = jScrollBar.getValue();
		if (null == this.m_valueAccessor) {
			return safeValue;
		}
		try {
			Object result = this.m_valueAccessor.invoke(this, jScrollBar);
			int safeVal2 = result instanceof Integer ? ((Integer) result).intValue()
					: safeValue;
			safeValue = safeVal2;
		} catch (Exception exception) {
			// falls back to the scroll bar's own value
		}
		return safeValue;
	}

	private Dimension getHintSize() {
		Dimension dimension;
		if ((dimension = this.m_componentPanel.getSize()).width < WIDTH_THRESHOLD) {
			return new Dimension(1, 1);
		}
		return new Dimension(this.m_hintIcon.getIconWidth(),
				this.m_hintIcon.getIconHeight());
	}

	/**
	 * Horizontal bars keep the base size. Vertical ones (orientation 1, JScrollBar.VERTICAL) get
	 * the strip width added: for example, a base width of 16 and a 12-pixel icon give 28.
	 */
	public Dimension getPreferredSize(JComponent jComponent) {
		Dimension hintSize = this.getHintSize();
		Dimension preferredSize = super.getPreferredSize(jComponent);
		int orientation = this.scrollbar.getOrientation();
		if (1 != orientation) {
			return preferredSize;
		}
		int scrollValue = this.getScrollValue(this.scrollbar);
		// This needs the value to be at or below the minimum and also at or above the maximum, so
		// it applies only when the value equals both bounds.
		if (scrollValue <= this.scrollbar.getMinimum()
				&& scrollValue >= this.scrollbar.getMaximum()) {
			return preferredSize;
		}
		return new Dimension(preferredSize.width + hintSize.width,
				preferredSize.height);
	}

	/**
	 * After the base layout, the track, the thumb and both arrow buttons each move right and
	 * narrow by the strip width. This happens only for a part at least that wide; a narrower part
	 * keeps its base layout.
	 */
	protected void layoutVScrollbar(JScrollBar jScrollBar) {
		super.layoutVScrollbar(jScrollBar);
		Dimension hintSize = this.getHintSize();
		if (this.trackRect.width >= hintSize.width) {
			this.trackRect = new Rectangle(this.trackRect.x + hintSize.width,
					this.trackRect.y, this.trackRect.width - hintSize.width,
					this.trackRect.height);
		}
		if (this.thumbRect.width >= hintSize.width) {
			this.thumbRect = new Rectangle(this.thumbRect.x + hintSize.width,
					this.thumbRect.y, this.thumbRect.width - hintSize.width,
					this.thumbRect.height);
		}
		Rectangle rectangle = this.decrButton.getBounds();
		if (rectangle.width >= hintSize.width) {
			this.decrButton.setBounds(new Rectangle(rectangle.x + hintSize.width,
					rectangle.y, rectangle.width - hintSize.width,
					rectangle.height));
		}
		if ((rectangle = this.incrButton.getBounds()).width >= hintSize.width) {
			this.incrButton.setBounds(new Rectangle(rectangle.x + hintSize.width,
					rectangle.y, rectangle.width - hintSize.width,
					rectangle.height));
		}
	}

	/**
	 * The hint is painted after the base UI so that the base painting does not cover it.
	 */
	public void paint(Graphics graphics, JComponent jComponent) {
		super.paint(graphics, jComponent);
		this.paintHint(graphics);
	}

	/**
	 * Draws only on vertical bars whose panel is wider than 800. The strip then has exactly the
	 * icon's size, so both offsets come to 0 and the icon sits at the bar's top-left corner.
	 */
	private void paintHint(Graphics graphics) {
		if (1 != this.scrollbar.getOrientation()) {
			return;
		}
		if (this.m_componentPanel.getSize().width <= WIDTH_THRESHOLD) {
			return;
		}
		Dimension hintSize = this.getHintSize();
		this.m_hintIcon.paintIcon(this.scrollbar, graphics,
				hintSize.width - this.m_hintIcon.getIconWidth(),
				(hintSize.height - this.m_hintIcon.getIconHeight()) / 2);
	}
}
