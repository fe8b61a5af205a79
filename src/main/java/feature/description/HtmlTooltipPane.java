/*
 * A text pane built on DescriptionEditorKit that produces tooltips for icons and links under the
 * mouse. getToolTipText first walks the view tree for an IconView under the pointer while holding
 * the document read lock, then falls back to the anchor's title or href, then to the default
 * tooltip. It also records a TooltipKind that createToolTip reads next, so the two must run in
 * that order for the kind to match the text. For a column kind, createToolTip unregisters the pane
 * from the shared ToolTipManager, drops its own mouse listeners and installs tipTracker; otherwise
 * it re-adds the listeners and removes the tracker.
 */
package feature.description;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.plaf.TextUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.ParagraphView;

import feature.ui.ComponentTipTracker;

import jclient.Page.TooltipColumn;
import jclient.TooltipKind;

import jcolumn.pm.PMCusip;

import trader.common.tag.ActionTags;

public class HtmlTooltipPane extends JTextPane {

	/**
	 * The same listener instances are kept so detachListeners and createToolTip can remove and
	 * re-add them by identity.
	 */
	private final MouseListener mouseListener = new MouseHandler(this);
	private final MouseMotionListener motionListener = new MotionHandler(this);

	/**
	 * Only the left inset is used, subtracted from the mouse x before hit testing; it is separate
	 * from the component's own border insets.
	 */
	private final Insets insets;
	/**
	 * Written by getToolTipText on every call and read by createToolTip.
	 */
	private TooltipKind tooltipKind = TooltipKind.DEFAULT;
	private final ComponentTipTracker tipTracker = new ComponentTipTracker(this);
	
	public HtmlTooltipPane(final DescriptionSource source) {
		this(source, new Insets(0, 0, 0, 0));
	}
	
	public HtmlTooltipPane(final DescriptionSource source, final Insets insets) {
		this.insets = insets;
		this.addMouseListener(mouseListener);
		this.addMouseMotionListener(motionListener);
		this.setEditorKit(new DescriptionEditorKit(source));
	}
	
	@Override
	public String getToolTipText(final MouseEvent event) {
		IconView iwv = null;
		final TextUI ui = getUI();
		String text = null;
		// Reset on every call so a previous PM_CUSIP hover does not carry its kind into the next
		// tooltip.
		tooltipKind = TooltipKind.DEFAULT;
		
		if (ui != null) {
			iwv = this.iconAt(ui, event.getPoint());
			if (iwv == null)
				text = this.linkTextAt(event);
			else {
				// IconView ignores the coordinates and shape, so zeros and null are enough here.
				text = iwv.getToolTipText(0f, 0f, null);
				
				if (text != null) {
					final String t = ActionTags.PM_CUSIP.getText();
					// Only an icon whose ALT text equals the PM_CUSIP action tag text, and that
					// has tooltip text, switches to the column tooltip kind.
					if (t.equals(iwv.altText()))
						tooltipKind = TooltipKind.forColumn(TooltipColumn.PMCUSIP);
				}
			}
			
			// An icon without tooltip text also ends up here, as does a point with neither icon
			// nor link.
			if (text == null)
				text = super.getToolTipText(event);
		}
		
		return text;
	}

	public void detachListeners() {
		this.removeMouseListener(mouseListener);
		this.removeMouseMotionListener(motionListener);
	}

	
	@Override
	public JToolTip createToolTip() {
		final TooltipKind kind = this.tooltipKind;
		// Kinds that are not column tooltips take the else branch and restore normal listener
		// handling.
		if ((kind != null) && kind.isColumnTooltip()) {
			final ToolTipManager manager = ToolTipManager.sharedInstance();
			manager.unregisterComponent(this);
			this.removeMouseListener(mouseListener);
			this.removeMouseMotionListener(motionListener);
			this.tipTracker.addTo(this);
			
			return PMCusip.createTooltip(this);
		}
		else {
			// Removing before adding keeps each listener registered once when this branch runs
			// repeatedly.
			this.removeMouseListener(mouseListener);
			this.removeMouseMotionListener(motionListener);
			this.addMouseListener(mouseListener);
			this.addMouseMotionListener(motionListener);
			this.tipTracker.removeFrom(this);
		}

		return super.createToolTip();
	}
	
	/**
	 * Returns null when the pane is hidden or has no area. The read lock is held during the walk
	 * so the view tree does not change under it, and it is taken only for an AbstractDocument.
	 */
	private IconView iconAt(final TextUI ui, final Point p) {
		if (this.isVisible() == false)
			return null;
		
		final Rectangle r = this.visibleBounds();
		IconView iconView = null;
		final Document document = this.getDocument();
		
		if (r != null) {
			if (document instanceof AbstractDocument) 
				((AbstractDocument) document).readLock();
			try {
				// Only the left inset is subtracted; y is passed unchanged.
				iconView = this.hitTest(ui.getRootView(this), p.x - this.insets.left, p.y, r);
			} 
			finally {
				if (document instanceof AbstractDocument) 
					((AbstractDocument) document).readUnlock();
			}
		}
		
		return iconView;
	}
	
	/**
	 * Descends into the child under the point for as long as one is found and the view is not a
	 * row; if the child's allocation does not contain the point, the result is null.
	 */
	public IconView hitTest(final View view, final float x, final float y, final Shape shape) {
		final int index = view.getViewIndex(x, y, shape);
		final String className = view.getClass().getName();
		if ((index >= 0) && !className.endsWith("RowView")) {
			final Shape vs = view.getChildAllocation(index, shape);
			final Rectangle r = (vs instanceof Rectangle) ? (Rectangle) vs : vs.getBounds();
			if (r.contains(x, y)) 
				return this.hitTest(view.getView(index), x, y, shape); 
			return null;
		}
		
		// On reaching a paragraph, the last icon in that paragraph is returned, whatever its
		// position relative to the point.
		if (view instanceof ParagraphView)
			return findIconView(view);
		
		if (className.endsWith("RowView")) 
			return hitTestRows(view, x, y, shape);

		// A table is searched only when its single child is a row view.
		if (className.endsWith("TableView")) {
			if (view.getViewCount() == 1) {
				if (view.getView(0).getClass().getName().endsWith("RowView")) // CHECKSTYLE IGNORE THIS LINE
					return hitTestRows(view.getView(0), x, y, shape);
			}
		}
		
		return null;
	}
		
	/**
	 * Scans cells left to right. A plain cell matches when x lies within 12 pixels of its left
	 * edge, e.g. a cell at x=100 matches x=105 but not x=115. A cell holding a single nested table
	 * matches anywhere across its width and is searched again with coordinates made relative to
	 * the cell.
	 */
	private IconView hitTestRows(final View view, final float x, final float y, final Shape shape) {
		final int tableIconWidth = 12;

		for (int i = 0; i < view.getViewCount(); i++) {
			final View v = view.getView(i);
			final Shape vs = view.getChildAllocation(i, shape);
			final Rectangle bounds = (vs instanceof Rectangle) ? (Rectangle) vs : vs.getBounds();
						
			if (v.getViewCount() == 1) {
				if (v.getView(0).getClass().getName().endsWith("TableView")) {
					if (bounds.x > x)
						continue;
					if (bounds.x + bounds.width < x)
						continue;
					return this.hitTest(this.childView(v.getView(0), 0), x - bounds.x, y - bounds.y, shape);
				}
				if (bounds.x > x)
					continue;
			}
			else if (bounds.x > x)
				continue;
			
			if (bounds.x + tableIconWidth < x)
				continue;
			return this.findIconView(view.getView(i));
		}
		return null;
	}
	
	/**
	 * Returns null for a null view or an out-of-range index instead of failing.
	 */
	private View childView(final View v, final int i) {
		if ((v == null) || (i >= v.getViewCount()))
			return null;
		return v.getView(i);
	}
		
	/**
	 * Children are tried from last to first, and each is searched before its earlier siblings, so
	 * the last IconView in the subtree is returned.
	 */
	public IconView findIconView(final View view) {
		if(view == null) 
			return null;
		
		for (int p = view.getViewCount() - 1; p >= 0; --p) {
			final View v = view.getView(p);
			if (v instanceof IconView) 
				return (IconView) v;
			final IconView i = this.findIconView(v);
			if (i != null) 
				return i;
		}
		
		return null;
	}

	/**
	 * Works only on a non-editable pane whose document is an HTMLDocument; the event source is
	 * cast to JEditorPane. The title of the anchor under the point wins, then its href; anything
	 * else gives null.
	 */
	private String linkTextAt(final MouseEvent event) {
		final JEditorPane editorPane = (JEditorPane) event.getSource();
		String toolTipText = null;

		if (!editorPane.isEditable()) {
			final Point location = new Point(event.getX(), event.getY());
			final int position = editorPane.getUI().viewToModel(editorPane, location);

			// A negative position means the point has no model location.
			if (position >= 0) {
				final Document document = editorPane.getDocument();

				if (document instanceof HTMLDocument) {
					final HTMLDocument hdoc = (HTMLDocument) document;
					final Element element = hdoc.getCharacterElement(position);
					if (element != null) {
						final AttributeSet a = (AttributeSet) element.getAttributes().getAttribute(HTML.Tag.A);
						if (a != null) {
							toolTipText = (String) a.getAttribute(HTML.Attribute.TITLE);
							if (toolTipText == null) {
								// no title, fall back to the href
								toolTipText = (String) a.getAttribute(HTML.Attribute.HREF);
							}
						}
					}
				}
			}
		}
		return toolTipText;
	}

	/**
	 * Gives the pane's own area in local coordinates less its insets, e.g. a 200x100 pane with
	 * 2-pixel insets on each side yields (2, 2, 196, 96). The zero-size check runs before the
	 * insets are taken off.
	 */
	private Rectangle visibleBounds() {
		final Rectangle bounds = this.getBounds();
		if (bounds.width <= 0)
			return null;
		if (bounds.height <= 0)
			return null;
		bounds.x = bounds.y = 0;
		
		final Insets myInsets = this.getInsets();
		bounds.x += myInsets.left;
		bounds.y += myInsets.top;
		bounds.width -= myInsets.left + myInsets.right;
		bounds.height -= myInsets.top + myInsets.bottom;

		return bounds;
	}
}
