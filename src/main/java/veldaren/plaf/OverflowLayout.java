/*
 * Lays out the title pane's components in one row: a left list placed from x = 0 rightwards and a
 * right list placed from the container's right edge leftwards. Each call to minimumLayoutSize,
 * preferredLayoutSize or layoutContainer rebuilds both lists. Items bound for the button panel's
 * more area are then taken out of both lists, and doubled or trailing Spacers are collapsed. When
 * the lists need more width than the container has, or the window is an AppWindow, fitItems walks
 * a reduce order and either shrinks one item or removes overflowable ones. Shrinking works through
 * a client property that fitItems sets and the two placement methods read and clear in the same
 * pass.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jfix.AccessRights;
import belvalio.WindowGroup;
import veldaren.plaf.blade.TabStrip;
import jutils.StringUtils;
import trader.common.WindowGroupButton;
import obtator.veldaren.NoMaximizeWindow;
import obtator.veldaren.NoMinimizeWindow;

/**
 * Layout manager of the title pane. Left items are placed from the left, right items from the right.
 * When the width is too small, items are shrunk or hidden in reduce order.
 */
class OverflowLayout implements LayoutManager
{
	/**
	 * Client property key holding a Dimension whose width overrides an item's preferred width for
	 * a single layout pass.
	 */
	private static final String REDUCED_SIZE = "reducedSize";
	
	private JComponent separatorLeading, separatorTrailing, separatorMore, separatorAfterFirst, separatorAfterThird;
	/**
	 * Null until isReduced first decides; one branch leaves it unchanged, so the previous decision
	 * carries over.
	 */
	private Boolean cachedReduced;
	final BladeTitlePane titlePane;

	OverflowLayout(BladeTitlePane aTitlePane)
	{
		titlePane = aTitlePane;
		separatorLeading = new Spacer(titlePane, 4);
		separatorTrailing = new Spacer(titlePane, 7);
		separatorMore = new Spacer(titlePane, 5);
		separatorAfterFirst = new Spacer(titlePane, 5);
		separatorAfterThird = new Spacer(titlePane, 5);
	}

	/**
	 * Whether the account label is added to the right items. Keeps the last decision
	 * when the access rights give none.
	 */
	private boolean isReduced()
	{
		// Each branch except lite mode with restricted access and no main window assigns a value.
		// In that remaining case the cached value stays, and before any decision it is null, which
		// returns false.
		if (BladeTitlePane.isExcludedFrame2(titlePane.getFrame()) && BladeTitlePane.getTitleAdapter(titlePane).isEmbedded())
		{
			cachedReduced = Boolean.FALSE;
		}
		else if (BladeTitlePane.bladeEnabled)
		{
			cachedReduced = Boolean.FALSE;
		}
		else if (AppContext.isLiteMode())
		{
			AccessRights access = BladeTitlePane.getSettingsManager().getAccessRights();
			if (access == null)
				cachedReduced = Boolean.FALSE;
			else if (!access.isRestricted())
				cachedReduced = Boolean.TRUE;
			else if (BladeTitlePane.getSettingsManager().hasMainWindow())
				cachedReduced = BladeTitlePane.getWindowOf(titlePane) == BladeTitlePane.getSettingsManager().getMainWindow();
		}
		else
			cachedReduced = Boolean.FALSE;
		return cachedReduced == null ? false : cachedReduced;
	}

	public void addLayoutComponent(String aStr, Component aComp) {}
	public void removeLayoutComponent(Component aComp) {}

	/**
	 * Unlike preferredLayoutSize, separators are not collapsed here, so doubled or trailing
	 * Spacers count toward the minimum width.
	 */
	public Dimension minimumLayoutSize(Container aContainer)
	{
		boolean lOsThemeAvaialble = isSupported();
		boolean lClnD = JFrame.isDefaultLookAndFeelDecorated();
		List lBars = buildLeftItems(lOsThemeAvaialble, lClnD);
		List lMore = buildOverflowItems(lOsThemeAvaialble, lClnD);
		extractCommon(lBars, lMore);
		int w = totalMinimumWidth(lBars) + totalMinimumWidth(lMore);
		// Height is the shared button size only when something takes width. An empty pane reports
		// 0 x 0.
		return new Dimension(w, w > 0 ? BladeTitlePane.buttonSize : 0);
	}

	public Dimension preferredLayoutSize(Container aContainer)
	{
		boolean lOsThemeAvaialble = isSupported();
		boolean lClnD = JFrame.isDefaultLookAndFeelDecorated();
		List lBars = buildLeftItems(lOsThemeAvaialble, lClnD);
		List lMore = buildOverflowItems(lOsThemeAvaialble, lClnD);
		extractCommon(lBars, lMore);
		// Drop redundant separators
		collapseSeparators(lMore);
		collapseSeparators(lBars);
		int w = totalPreferredWidth(lBars) + totalPreferredWidth(lMore);
		return new Dimension(w, w > 0 ? BladeTitlePane.buttonSize : 0);
	}

	private boolean isSupported()
	{
		return true;
	}

	/**
	 * The order of steps matters: fitItems may remove items and set reduced widths,
	 * applyVisibility must see the final lists, and the placement methods consume the reduced
	 * widths.
	 */
	public void layoutContainer(Container aContainer)
	{
		boolean lOsThemeAvaialble = isSupported();
		boolean lClnD = JFrame.isDefaultLookAndFeelDecorated();
		List lBars = buildLeftItems(lOsThemeAvaialble, lClnD);
		List lMore = buildOverflowItems(lOsThemeAvaialble, lClnD);
		List lCommon = extractCommon(lBars, lMore);
		int w = aContainer.getWidth();
		fitItems(w, lBars, lMore, lCommon);
		applyVisibility(listAllComponents(), lBars, lMore);
		layoutLeftToRight(lBars);
		layoutRightToLeft(w, lMore);
		// Runs after applyVisibility, so the sub blade's visibility reflects whether it survived
		// fitting.
		if (BladeTitlePane.getSubBladeOf(titlePane) == null)
			return;
		BladeTitlePane.updateBorderOf(titlePane, BladeTitlePane.getSubBladeOf(titlePane).isVisible());
	}

	/**
	 * Builds the list of items shown in the more panel and takes them out of both lists
	 */
	private List extractCommon(List aBars, List aMore)
	{
		// The removal uses equals, so an item in the more set is dropped from whichever list holds
		// it, and from both if both do.
		List lCommon = buildMoreItems(aBars, aMore);
		aBars.removeAll(lCommon);
		aMore.removeAll(lCommon);
		return lCommon;
	}

	/**
	 * Place aMore according to available space. Place last item on the right.<br>
	 * @param aContainerWidth Suitable container width
	 * @param aMore Right items
	 */
	private void layoutRightToLeft(int aContainerWidth, List aMore)
	{
		// The first list item ends at the right edge and each following item sits to the left of
		// the one before. In the right list, the leading separator therefore lands rightmost.
		int x = aContainerWidth;
		for (Iterator i = aMore.iterator(); i.hasNext();)
		{
			JComponent item = (JComponent)i.next();
			int w = item.getPreferredSize().width;
			Dimension lInfo = (Dimension)item.getClientProperty(REDUCED_SIZE);
			if (lInfo != null)
			{
				w = lInfo.width;
				// Clearing the property after use keeps a reduced width from leaking into the next
				// layout pass.
				item.putClientProperty(REDUCED_SIZE, null);
			}
			x -= w;
			item.setBounds(x, 0, w, BladeTitlePane.buttonSize);
		}
	}

	/**
	 * Place aLeft according to available space.
	 */
	private void layoutLeftToRight(List aLeft)
	{
		// Items are placed edge to edge with no gaps; spacing comes only from Spacer entries in
		// the list.
		int x = 0;
		for (Iterator i = aLeft.iterator(); i.hasNext();)
		{
			JComponent item = (JComponent)i.next();
			int w = item.getPreferredSize().width;
			Dimension lInfo = (Dimension)item.getClientProperty(REDUCED_SIZE);
			if (lInfo != null)
			{
				w = lInfo.width;
				item.putClientProperty(REDUCED_SIZE, null);
			}
			item.setBounds(x, 0, w, BladeTitlePane.buttonSize);
			x += w;
		}
	}

	/**
	 * Show all visible components, hide other components
	 */
	private void applyVisibility(List aAll, List aLeft, List aRight)
	{
		for (Iterator i = aAll.iterator(); i.hasNext();)
		{
			JComponent lComponent = (JComponent)i.next();
			if (lComponent != null)
			{
				// Components in neither final list are hidden, including those just moved into the
				// more panel. Spacers and the activity indicator are not in aAll, so their
				// visibility is left alone.
				boolean visible = aLeft.contains(lComponent) || aRight.contains(lComponent);
				lComponent.setVisible(visible);
			}
		}
	}

	/** Fit reduceable items so all the components can fit the allowed size */
	private void fitItems(int aAreaWidth, List aLeft, List aMore, List aCommon)
	{
		// The more panel is rebuilt from scratch on every layout, so it never holds items from an
		// earlier pass.
		BladeTitlePane.getButtonPanel(titlePane).clearItems();

		for (Iterator i = aCommon.iterator(); i.hasNext(); )
		{
			JComponent c = (JComponent)i.next();
			BladeTitlePane.getButtonPanel(titlePane).addToMore(c);
		}

		{
			collapseSeparators(aMore);
			collapseSeparators(aLeft);
		}
		
		// Positive means too little space. For example, left items of 300, right items of 200 and
		// a width of 450 give 50.
		int lRemainingWidth = (totalPreferredWidth(aLeft) + totalPreferredWidth(aMore)) - aAreaWidth; // remWidth = Required - Actual
		// For an AppWindow the reduce loop runs even when everything fits, and it does not stop
		// once the shortfall reaches zero.
		boolean lAppWindow = SwingUtilities.getWindowAncestor(titlePane) instanceof AppWindow;
		if (lRemainingWidth > 0 || lAppWindow)
		{
			List lReduceable = buildHiddenItems();
			List lReduceOrder = buildReduceOrder();
			List lFixed = buildFixedItems();
			for (Iterator i = lReduceOrder.iterator (); i.hasNext (); )
			{
				JComponent component = (JComponent)i.next ();
				if (component != null)
				{
					boolean lInLeft = aLeft.contains(component);
					boolean lInMore = aMore.contains(component);
					if (lInLeft || lInMore)
					{
						int lWidth = component.getPreferredSize().width;
						// Only one item is ever shrunk, and the loop then ends. With a shortfall
						// of 50, a shrinkable title of width 120 gets 70. In an AppWindow with
						// spare space, say a remainder of -40, a width of 100 becomes 140, so the
						// item absorbs the spare width.
						if (lReduceable.contains(component) && (lWidth > lRemainingWidth || (lAppWindow && lRemainingWidth <= 0)))
						{
							Dimension d = new Dimension(lWidth - lRemainingWidth, BladeTitlePane.buttonSize);
							component.putClientProperty(REDUCED_SIZE, d);
							lRemainingWidth = 0;
							break;
						}
						// An item that cannot overflow, such as a selected toggle, is skipped and
						// the walk goes on to the next item in reduce order.
						if (isOverflowable(component))
						{
							if (lInLeft)
							{
								aLeft.remove(component);
								// Removing an item can leave two Spacers adjacent or one trailing.
								// Their width is freed as well.
								lRemainingWidth -= collapseSeparators(aLeft);
							}
							else
							{
								aMore.remove(component);
								lRemainingWidth -= collapseSeparators(aMore);
							}
							if (lFixed.contains(component))
								lRemainingWidth += BladeTitlePane.getButtonPanel(titlePane).addToMore(component);
							lRemainingWidth -= lWidth;
						}
					}
				}
				if (lRemainingWidth <= 0 && !lAppWindow)
					break;
			}
			// Returning here means the spare-width branch below runs only for non-AppWindow panes
			// that already fit.
			return;
		}
		// Spare width goes to the menu item
		if (lRemainingWidth < 0)
		{
			// The menu item takes all spare width only if it is still in the right list. For
			// example, a remainder of -30 and a width of 80 give it 110.
			boolean lMuOvF = aMore.contains(BladeTitlePane.getMenuItem(titlePane));
			if (lMuOvF)
			{
				int lWidth = BladeTitlePane.getMenuItem(titlePane).getPreferredSize().width;
				Dimension d = new Dimension(lWidth - lRemainingWidth, BladeTitlePane.buttonSize);
				BladeTitlePane.getMenuItem(titlePane).putClientProperty(REDUCED_SIZE, d);
			}
		}
	}

	/**
	 * Removes separators that follow another separator and a trailing separator.
	 * Call this after overflowing items to fix visible separators.
	 * @return Total width of all removed separation elements 
	 */
	private int collapseSeparators(List aItems)
	{
		// Only separators after another separator, plus one final trailing separator, are removed;
		// a leading separator stays. For example, [sep, A, sep, sep, B, sep] becomes [sep, A, sep,
		// B], and the return value is the width of the two removed.
		int lSepWidth = 0;
		boolean prevWasSep = false;
		for (ListIterator i = aItems.listIterator(); i.hasNext();)
		{
			JComponent item = (JComponent)i.next();
			boolean isSeparator = item instanceof Spacer;
			if (!isSeparator)
				prevWasSep = isSeparator;
			else if (prevWasSep)
			{
				i.remove();
				lSepWidth += item.getPreferredSize().width;
			}
			else
				prevWasSep = isSeparator;
		}
		// prevWasSep still being true here means the last element is a Spacer. Runs of Spacers
		// were already reduced to one, so removing a single element is enough.
		int rp = aItems.size() - 1;
		if (prevWasSep && rp >= 0)
		{
			JComponent sep = (JComponent)aItems.remove(rp);
			lSepWidth += sep.getPreferredSize().width;
		}
		return lSepWidth;
	}

	/**
	 * Is this item removable from left to right or right to left list ?
	 */
	private boolean isOverflowable(JComponent aItem)
	{
		// Later checks override earlier ones. A selected toggle or a WindowGroupButton in a group
		// stays, but popup menu members and TabStrips can overflow whatever they are.
		boolean result = true;
		// make it possible to hide unselected buttons
		if (aItem instanceof JToggleButton)
			result = !((JToggleButton)aItem).isSelected();
		// Do not overflow grouped window buttons
		if (aItem instanceof WindowGroupButton)
			result = ((WindowGroupButton)aItem).getGroup() == WindowGroup.GROUP_NONE;
		// Popup menu items can always overflow
		if (BladeTitlePane.getPopupMenu(titlePane).contains(aItem))
			result = true;
		// Tab strips can always overflow
		if (aItem instanceof TabStrip)
			result = true;
		return result;
	} // isOverflowable

	private int totalPreferredWidth(List aItems)
	{
		int w = 0;
		for (Iterator i = aItems.iterator(); i.hasNext();)
		{
			JComponent item = (JComponent)i.next();
			w += item.getPreferredSize().width;
		}
		return w;
	}

	private int totalMinimumWidth(List aItems)
	{
		int w = 0;
		for (Iterator i = aItems.iterator(); i.hasNext();)
		{
			JComponent item = (JComponent)i.next();
			w += item.getMinimumSize().width;
		}
		return w;
	}

	private List buildLeftItems(boolean aOsThemeAvaialble, boolean aClnD)
	{
		List result = new ArrayList();
		boolean lHasEnv;
		JComponent lTitleComp;

		// The assignment inside the condition records whether window buttons lead. With leading
		// buttons they start the left list; otherwise the decorated icon label does.
		if (lHasEnv = Environment.hasLeadingWindowButtons())
		{
			addWindowItems(aOsThemeAvaialble, aClnD, result, lHasEnv);
			lTitleComp = BladeTitlePane.getTitleComponentOf(titlePane);
		}
		else
		{
			if (aClnD)
				if (BladeTitlePane.getIconLabel(titlePane) != null)
					result.add(BladeTitlePane.getIconLabel(titlePane));
			lTitleComp = BladeTitlePane.getTitleComponentOf(titlePane);
		}
		// The separator after the title component is added only together with it.
		if (lTitleComp != null)
		{
			result.add(BladeTitlePane.getTitleComponentOf(titlePane));
			result.add(separatorAfterFirst);
		}
		if (aClnD)
		{
			if (StringUtils.isNotEmpty(BladeTitlePane.getTitleLabel(titlePane).getText()))
				result.add(BladeTitlePane.getTitleLabel(titlePane));
			if (StringUtils.isNotEmpty(BladeTitlePane.getTitleLabelOf(titlePane).getText()))
				result.add(BladeTitlePane.getTitleLabelOf(titlePane));
		}
		// The sub blade is included only when access rights exist and allow it. With null rights
		// it is left out.
		if (BladeTitlePane.getSubBladeOf(titlePane) != null)
			if (BladeTitlePane.getSettingsManager().getAccessRights() != null && BladeTitlePane.getSettingsManager().getAccessRights().allowsSubBlade())
				result.add(BladeTitlePane.getSubBladeOf(titlePane));
		if (BladeTitlePane.getLeftComponentOf(titlePane) != null)
		{
			result.add(BladeTitlePane.getLeftComponentOf(titlePane));
			result.add(separatorAfterThird);
		}
		if (BladeTitlePane.getMenuBar(titlePane) != null)
		{
			if (aOsThemeAvaialble)
				result.add(BladeTitlePane.getMenuBar(titlePane));
		}
		if (StringUtils.isNotEmpty(BladeTitlePane.getSubtitleLabel(titlePane).getText()))
			result.add(BladeTitlePane.getSubtitleLabel(titlePane));
		// A leading separator is prepended only when the list has content, so an empty left side
		// stays zero width.
		if (!result.isEmpty())
			result.add(0, separatorLeading);
		return result;
	}

	private List buildOverflowItems(boolean aOsThemeAvaialble, boolean aClnD)
	{
		List result = new ArrayList();
		boolean lHasEnv;

		// Window buttons go into the right list when they do not lead, so they end up at the right
		// edge.
		if (!(lHasEnv = Environment.hasLeadingWindowButtons()))
			addWindowItems(aOsThemeAvaialble, aClnD, result, lHasEnv);
		// The more button is always present, so the size check below only needs more than one
		// entry or a non-empty button panel.
		result.add(BladeTitlePane.getButtonPanel(titlePane).getMoreButton());
		addMoreButton(result);
		if (aClnD)
			if (aOsThemeAvaialble)
				if (isReduced())
					if (BladeTitlePane.getAccountLabel(titlePane).getText().length() > 0)
						result.add(BladeTitlePane.getAccountLabel(titlePane));
		{
			// The extra bar is followed by its own separator, and the activity indicator is
			// wrapped in separators on both sides. Doubled separators are later removed by
			// collapseSeparators.
			JComponent lExtraBar = BladeTitlePane.getExtraBar(titlePane);
			if (lExtraBar != null)
			{
				result.add(BladeTitlePane.getExtraBar(titlePane));
				result.add(separatorLeading);
			}
		}
		// Add extras ...
		if (BladeTitlePane.getLeftExtra(titlePane) != null)
			result.add(BladeTitlePane.getLeftExtra(titlePane));
		if (BladeTitlePane.getRightExtra(titlePane) != null)
			result.add(BladeTitlePane.getRightExtra(titlePane));
		if (BladeTitlePane.getMenuItem(titlePane) != null)
			result.add(BladeTitlePane.getMenuItem(titlePane));
		if (BladeTitlePane.getActivityIndicator(titlePane) != null)
		{
			result.add(separatorLeading);
			result.add(BladeTitlePane.getActivityIndicator(titlePane));
			result.add(separatorLeading);
		}
		if (result.size() > 1 || !BladeTitlePane.getButtonPanel(titlePane).isEmpty())
			result.add(0, separatorLeading);
		return result;
	}

	/**
	 * Adds the close, minimize and maximize buttons when the look and feel decorates the window.
	 */
	private void addWindowItems(boolean aOsThemeAvaialble, boolean aClnD, List aResult, boolean aHasEnv)
	{
		if (aClnD)
		{
			Window window = BladeTitlePane.getWindowOf(titlePane);
			// The close button is added first. In the right list that places it rightmost, and in
			// the left list leftmost.
			if (window instanceof Frame || BladeTitlePane.canMaximizeOf(titlePane))
				aResult.add(BladeTitlePane.getCloseButton(titlePane));
			if (window instanceof Frame)
			{
				// Leading buttons get minimize then maximize, and trailing buttons get maximize
				// then minimize. Because the right list is placed from the right, both sides show
				// minimize and maximize in the same relative order.
				if (aHasEnv)
				{
					addWindowControls(aResult);
					addDialogItem(aResult);
				}
				else
				{
					addDialogItem(aResult);
					addWindowControls(aResult);
				}
			}
			if (aOsThemeAvaialble)
				aResult.add(separatorTrailing);
		}
	}

	private void addWindowControls(List aResult)
	{
		if (!(BladeTitlePane.getWindowOf(titlePane) instanceof NoMinimizeWindow) && BladeTitlePane.getTitleAdapterOf(titlePane).canMinimize())
			aResult.add(BladeTitlePane.getMinButton(titlePane));
	}

	private void addDialogItem(List result)
	{
		if (!(BladeTitlePane.getWindowOf(titlePane) instanceof NoMaximizeWindow) && BladeTitlePane.getTitleAdapterOf(titlePane).canMaximize())
			result.add(BladeTitlePane.getMaximizeButton(titlePane));
	}

	/**
	 * @return List of all components found in this BladeTitlePane
	 */
	private List listAllComponents()
	{
		// Entries may be null for components this pane lacks; applyVisibility skips nulls.
		List result = new ArrayList();
		result.add(BladeTitlePane.getIconLabel(titlePane));
		result.add(BladeTitlePane.getTitleComponentOf(titlePane));
		result.add(BladeTitlePane.getTitleLabel(titlePane));
		result.add(BladeTitlePane.getTitleLabelOf(titlePane));
		result.add(BladeTitlePane.getLeftComponentOf(titlePane));
		result.add(BladeTitlePane.getMenuBar(titlePane));
		result.add(BladeTitlePane.getSubtitleLabel(titlePane));
		result.add(BladeTitlePane.getCloseButton(titlePane));
		result.add(BladeTitlePane.getMaximizeButton(titlePane));
		addWindowControls(result);
		result.add(BladeTitlePane.getButtonPanel(titlePane).getMoreButton());
		result.addAll(BladeTitlePane.getExtraButtons(titlePane));
		result.add(BladeTitlePane.getMenuButton(titlePane));
		result.add(BladeTitlePane.getPushButton(titlePane));
		result.add(BladeTitlePane.getAccountLabel(titlePane));
		result.add(BladeTitlePane.getMenuItem(titlePane));
		result.add(BladeTitlePane.getLeftExtra(titlePane));
		result.add(BladeTitlePane.getRightExtra(titlePane));
		result.add(BladeTitlePane.getExtraBar(titlePane));
		result.add(BladeTitlePane.getSubBladeOf(titlePane));
		return result;
	}

	/**
	 * Order in which items are shrunk or hidden when space is short.
	 */
	private List buildReduceOrder()
	{
		// The list returned by createPopupMenuOf is added to directly. Its entries come first, so
		// they are the first candidates to shrink or hide.
		List result = BladeTitlePane.createPopupMenuOf(titlePane);
		result.addAll(BladeTitlePane.getPopupMenu(titlePane));
		result.add(BladeTitlePane.getPushButton(titlePane));
		result.add(BladeTitlePane.getMenuButton(titlePane));
		result.addAll(BladeTitlePane.getExtraButtons(titlePane));
		result.add(BladeTitlePane.getMenuBar(titlePane));
		result.add(BladeTitlePane.getSubtitleLabel(titlePane));
		result.add(BladeTitlePane.getSubBladeOf(titlePane));
		// When the title component exists and carries a non-empty "__NO_RESIZE__" property, it
		// moves to the end of this group and is reduced after the account and title labels.
		// Otherwise it is reduced before them.
		if (!StringUtils.isEmpty(BladeTitlePane.getTitleComponentOf(titlePane)) && !StringUtils.isEmpty(BladeTitlePane.getTitleComponentOf(titlePane).getClientProperty("__NO_RESIZE__")))
		{
			result.add(BladeTitlePane.getLeftComponentOf(titlePane));
			result.add(BladeTitlePane.getAccountLabel(titlePane));
			result.add(BladeTitlePane.getTitleLabel(titlePane));
			result.add(BladeTitlePane.getTitleLabelOf(titlePane));
			result.add(BladeTitlePane.getTitleComponentOf(titlePane));
		}
		else
		{
			result.add(BladeTitlePane.getTitleComponentOf(titlePane));
			result.add(BladeTitlePane.getLeftComponentOf(titlePane));
			result.add(BladeTitlePane.getAccountLabel(titlePane));
			result.add(BladeTitlePane.getTitleLabel(titlePane));
			result.add(BladeTitlePane.getTitleLabelOf(titlePane));
		}
		addWindowControls(result);
		result.add(BladeTitlePane.getMaximizeButton(titlePane));
		result.add(BladeTitlePane.getLeftExtra(titlePane));
		result.add(BladeTitlePane.getRightExtra(titlePane));
		// Components marked to collapse last are moved to the end
		for (int i = 0, l = result.size(); i < l; ++i)
		{
			JComponent c = (JComponent)result.get(i);
			if (c == null)
				continue;
			Object collapseLast = c.getClientProperty("Collapse_last");
			if (collapseLast != null)
			{
				// A marked item is moved to the end. Decrementing i and l re-examines the element
				// that slid into slot i and never revisits moved items. For example, [A, B*, C]
				// becomes [A, C, B*], with marked items keeping their relative order.
				result.remove(i);
				result.add(c);
				l--;
				i--;
			}
		}
		return result;
	}

	private List buildFixedItems()
	{
		// Items in this list are placed into the more panel when they overflow instead of simply
		// vanishing.
		List result = new ArrayList();
		result.addAll(BladeTitlePane.getPopupMenu(titlePane));
		result.add(BladeTitlePane.getPushButton(titlePane));
		result.add(BladeTitlePane.getMenuButton(titlePane));
		result.addAll(BladeTitlePane.getExtraButtons(titlePane));
		addWindowControls(result);
		result.add(BladeTitlePane.getMaximizeButton(titlePane));
		return result;
	}

	private List buildMoreItems(List aBars, List aMore)
	{
		List result = new ArrayList();
		boolean lSubForms = BladeTitlePane.supportsSubForms(titlePane);
		// Standing more-panel items exist only for excluded frames or panes with sub forms: an
		// unselected push button, a menu button in no group, and extra buttons lacking
		// "Not_for_more".
		if (BladeTitlePane.isExcludedFrame2(titlePane.getFrame()) || lSubForms)
		{
			// When isExcludedFrame2 or supportsSubForms
			JComponent pushButton = BladeTitlePane.getPushButton(titlePane);
			if (pushButton != null)
				if (!BladeTitlePane.getPushButton(titlePane).isSelected())
					result.add(BladeTitlePane.getPushButton(titlePane));
			JComponent menuButton = BladeTitlePane.getMenuButton(titlePane);
			if (menuButton != null)
			{
				if (BladeTitlePane.getMenuButton(titlePane).getGroup() == WindowGroup.GROUP_NONE)
					result.add(BladeTitlePane.getMenuButton(titlePane));
			}
			List extras = BladeTitlePane.getExtraButtons(titlePane);
			for (Iterator i = extras.iterator(); i.hasNext();)
			{
				AbstractButton button = (AbstractButton)i.next();
				if (button.getClientProperty("Not_for_more") == null)
					result.add(button);
			}
			// Maximize and minimize buttons join the more set only when sub forms are off.
			if (!lSubForms)
			{
				addDialogItem(result);
				addWindowControls(result);
			}
		}
		// Any listed item marked "Move_to_more" joins the set. Left items come before right items,
		// and duplicates are skipped.
		moveToMore(aBars, result);
		moveToMore(aMore, result);
		return result;
	}

	private void moveToMore(List aItems, List aMore)
	{
		for (Iterator i = aItems.iterator(); i.hasNext();)
		{
			JComponent j = (JComponent)i.next();
			if (j.getClientProperty("Move_to_more") != null)
				if (!aMore.contains(j))
					aMore.add(j);
		}
	}

	/**
	 * Items that may be shrunk instead of hidden
	 */
	private List buildHiddenItems()
	{
		List result = new ArrayList();
		result.add(BladeTitlePane.getMenuBar(titlePane));
		result.add(BladeTitlePane.getTitleLabelOf(titlePane));
		result.add(BladeTitlePane.getSubtitleLabel(titlePane));
		result.add(BladeTitlePane.getTitleLabel(titlePane));
		result.add(BladeTitlePane.getTitleComponentOf(titlePane));
		result.add(BladeTitlePane.getLeftComponentOf(titlePane));
		result.add(BladeTitlePane.getLeftExtra(titlePane));
		result.add(BladeTitlePane.getRightExtra(titlePane));
		result.add(BladeTitlePane.getSubBladeOf(titlePane));
		// Popup menu members are excluded, so they can only be hidden and never shrunk.
		result.removeAll(BladeTitlePane.getPopupMenu(titlePane));
		return result;
	}

	private void addMoreButton(List toolBarItems)
	{
		int size = toolBarItems.size();
		if (BladeTitlePane.getPushButton(titlePane) != null)
			toolBarItems.add(BladeTitlePane.getPushButton(titlePane));
		if (BladeTitlePane.getMenuButton(titlePane) != null)
			toolBarItems.add(BladeTitlePane.getMenuButton(titlePane));
		int oldSize = BladeTitlePane.getExtraButtons(titlePane).size();
		if (oldSize > 0)
		{
			// Extra buttons are preceded by a separator. A closing separator follows whenever this
			// method added anything, so up to two separatorMore entries can appear.
			toolBarItems.add(separatorMore);
			toolBarItems.addAll(BladeTitlePane.getExtraButtons(titlePane));
		}
		int newSize = toolBarItems.size();
		if (newSize != size)
			toolBarItems.add(separatorMore);
	}
}
