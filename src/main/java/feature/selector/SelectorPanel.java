/*
 * Swing panel that stacks three rows of action-tag summaries, each row ending in an icon, above a
 * bottom area holding a caption label and a status link. Each row is an AlgoSummaryKind filled
 * with ActionTags entries and pushed apart from its icon by horizontal glue. The rows sit in a
 * padded profile panel in the center, and the bottom panel sits in the south. A
 * ProfileChangeListener registered with the client's property notifier later rewrites both labels,
 * so detach must be called to unregister it.
 */
package feature.selector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import trader.common.tag.ActionTags;
import trader.common.Icons;

public class SelectorPanel extends JPanel {
	private static AppContext getClient() { return AppContext.getInstance(); }
	private static boolean isCompact() {
		return jclient.page.PageMode.isCompact();
	}
	private static boolean isExpanded() {
		return jclient.page.PageMode.isExpanded();
	}
	private static String buildColorTag() {
		// With a dark theme the link markup gets a white color attribute; otherwise no color
		// attribute is inserted.
		return getClient().getUiSettings().isDarkTheme() ? "color='#FFFFFF'" : "";
	}
	private static final String WHITE_COLOR = "color='#FFFFFF'";
	/**
	 * Passed as the second argument of AlgoSummaryKind.add. ITEM_WIDTH is used for most entries,
	 * while the first algo entry and the first and sixth order-type entries get NARROW_WIDTH.
	 */
	private static final int ITEM_WIDTH = 30;
	private static final int NARROW_WIDTH = 20;

	private final SelectorModel model;
	private final MouseListener mouseListener;
	private final PropertyChangeListener propertyListener;
	private final JPanel bottomPanel;
	private final JLabel valueLabel;
	private final JLabel statusLabel;

	public SelectorPanel(SelectorModel g) {
		mouseListener = new SelectorMouseListener(this);
		// ProfileChangeListener keeps this panel so it can rewrite the labels later.
		propertyListener = new ProfileChangeListener(this);
		// The flag is read once, up front, and the status text choice below depends on this copy.
		boolean loaded = TradingFeatures.isLoaded;
		model = g;
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(0, 10, 0, 10));

		// First row: the algo title and nine algo kind tags, with the summary icon at the far end.
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.X_AXIS));
		AlgoSummaryKind algoKindPanel = new AlgoSummaryKind();
		algoKindPanel.add(ActionTags.algoKindTitle);
		algoKindPanel.add(ActionTags.algoKindFirst, NARROW_WIDTH);
		algoKindPanel.add(ActionTags.algoKindSecond, ITEM_WIDTH);
		algoKindPanel.add(ActionTags.algoKindThird, ITEM_WIDTH);
		algoKindPanel.add(ActionTags.algoKindFourth, ITEM_WIDTH);
		algoKindPanel.add(ActionTags.algoKindFifth, ITEM_WIDTH);
		algoKindPanel.add(ActionTags.algoKindSixth, ITEM_WIDTH);
		algoKindPanel.add(ActionTags.algoKindSeventh, ITEM_WIDTH);
		algoKindPanel.add(ActionTags.algoKindEighth, ITEM_WIDTH);
		algoKindPanel.add(ActionTags.algoKindNinth, ITEM_WIDTH);
		leftPanel.add(algoKindPanel);
		leftPanel.add(Box.createHorizontalGlue());
		// Alternate mode selects a different summary icon.
		Icon algoSummaryIcon = AppContext.getInstance().isAlternateMode() ? Icons.algoSummaryAlternate.getIcon() : Icons.algoSummary.getIcon();
		JLabel algoSummaryLabel = createIconLabel(algoSummaryIcon);
		algoSummaryLabel.setBorder(new EmptyBorder(0, 0, 0, 0));
		leftPanel.add(algoSummaryLabel);

		JPanel orderFunctionsPanel = new JPanel();
		orderFunctionsPanel.setLayout(new BoxLayout(orderFunctionsPanel, BoxLayout.X_AXIS));
		AlgoSummaryKind orderTypePanel = new AlgoSummaryKind();
		orderTypePanel.add(ActionTags.orderTypeTitle);
		orderTypePanel.add(ActionTags.orderTypeFirst, NARROW_WIDTH);
		orderTypePanel.add(ActionTags.orderTypeSecond, ITEM_WIDTH);
		orderTypePanel.add(ActionTags.orderTypeThird, ITEM_WIDTH);
		orderTypePanel.add(ActionTags.orderTypeFourth, ITEM_WIDTH);
		orderTypePanel.add(ActionTags.orderTypeFifth, ITEM_WIDTH);
		orderTypePanel.add(ActionTags.orderTypeSixth, NARROW_WIDTH);
		orderFunctionsPanel.add(orderTypePanel);
		orderFunctionsPanel.add(Box.createHorizontalGlue());
		// Two quantity icons stacked with a 2-pixel gap form the end of the order-type row.
		JPanel quantityButtonsPanel = new JPanel();
		quantityButtonsPanel.setLayout(new BoxLayout(quantityButtonsPanel, BoxLayout.Y_AXIS));
		quantityButtonsPanel.add(createIconLabel(Icons.quantityUpper.getIcon()));
		quantityButtonsPanel.add(Box.createVerticalStrut(2));
		quantityButtonsPanel.add(createIconLabel(Icons.quantityLower.getIcon()));
		// Top alignment keeps the stacked icons level with the neighbouring tag panel in the
		// horizontal box.
		quantityButtonsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		orderFunctionsPanel.add(quantityButtonsPanel);

		// Third row: the modifier title and two tags, with the modifier icon at the far end.
		JPanel modifierPanel = new JPanel();
		modifierPanel.setLayout(new BoxLayout(modifierPanel, BoxLayout.X_AXIS));
		AlgoSummaryKind actionModifierPanel = new AlgoSummaryKind();
		actionModifierPanel.add(ActionTags.modifierTitle);
		actionModifierPanel.add(ActionTags.modifierFirst, ITEM_WIDTH);
		actionModifierPanel.add(ActionTags.modifierSecond, ITEM_WIDTH);
		modifierPanel.add(actionModifierPanel);
		modifierPanel.add(Box.createHorizontalGlue());
		JLabel modifierLabel = createIconLabel(Icons.modifier.getIcon());
		modifierLabel.setBorder(new EmptyBorder(0, 0, 0, 0));
		modifierPanel.add(modifierLabel);

		JPanel profilePanel = new JPanel();
		// The three rows are separated by 8-pixel struts inside 10-pixel padding.
		profilePanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		profilePanel.setLayout(new BoxLayout(profilePanel, BoxLayout.Y_AXIS));
		profilePanel.add(leftPanel);
		profilePanel.add(Box.createVerticalStrut(8));
		profilePanel.add(orderFunctionsPanel);
		profilePanel.add(Box.createVerticalStrut(8));
		profilePanel.add(modifierPanel);

		bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
		// The caption variant is chosen once, from compact mode at construction time;
		// ProfileChangeListener may later set its text to the standard caption.
		valueLabel = isCompact() ? ActionTags.compactCaption.createLabel() : ActionTags.standardCaption.createLabel();
		JPanel valueWrapPanel = new JPanel(new BorderLayout());
		valueWrapPanel.add(BorderLayout.CENTER, valueLabel);
		valueWrapPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		bottomPanel.add(valueWrapPanel);
		bottomPanel.add(Box.createVerticalStrut(5));
		String colorTag = buildColorTag();
		boolean compact = isCompact();
		String statusText;
		// With the flag clear, compact mode uses the compact link; otherwise alternate mode picks
		// the alternate link over the standard one. For example, dark theme, not compact and
		// alternate mode give alternateLink formatted with color='#FFFFFF'.
		if (!loaded) {
			if (compact) statusText = ActionTags.compactLink.format(new String[]{colorTag});
			else statusText = getClient().isAlternateMode() ? ActionTags.alternateLink.format(new String[]{colorTag}) : ActionTags.standardLink.format(new String[]{colorTag});
		} else {
			statusText = compact ? ActionTags.alternateLink.format(new String[]{colorTag}) : ActionTags.standardLink.format(new String[]{colorTag});
		}
		statusLabel = new JLabel(statusText);
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The status label receives this panel's SelectorMouseListener.
		statusLabel.addMouseListener(mouseListener);
		JPanel statusWrapPanel = new JPanel();
		statusWrapPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		statusWrapPanel.add(statusLabel);
		bottomPanel.add(statusWrapPanel);

		add(BorderLayout.CENTER, profilePanel);
		add(BorderLayout.SOUTH, bottomPanel);
		// Registered only after both labels exist, because propertyChange writes to them; without
		// that ordering an early event would reach null labels. detach undoes this registration.
		getClient().getPropertyNotifier().addListener(propertyListener);
		if (obtator.jutils.LaunchOptions.active) {
			TradingFeatures.isLoaded = !loaded;
		}
	}

	private JLabel createIconLabel(Icon icon) {
		JLabel label = new JLabel(icon);
		// Top alignment lines the icons up with the top-aligned wrapper panels in the same box
		// layouts.
		label.setAlignmentY(Component.TOP_ALIGNMENT);
		return label;
	}

	public void detach() {
		getClient().getPropertyNotifier().removeListener(propertyListener);
	}

	/**
	 * Scrolls the given pane to bring the bottom area with the caption and status link into view.
	 */
	public void scrollIntoView(JScrollPane scrollPane) {
		Rectangle bounds = bottomPanel.getBounds();
		// The bottom panel bounds are shifted by this panel's position before scrolling the
		// viewport to them.
		bounds.translate(getX(), getY());
		scrollPane.getViewport().scrollRectToVisible(bounds);
	}

	/**
	 * Static bridges that let this package's listener classes reach the panel's private members
	 * and mode checks.
	 */
	static boolean compactMode() { return isCompact(); }
	static boolean expandedMode() { return isExpanded(); }
	static SelectorModel getModel(SelectorPanel panel) { return panel.model; }
	static String colorAttribute() { return buildColorTag(); }
	static JLabel getStatusLabel(SelectorPanel panel) { return panel.statusLabel; }
	static JLabel getValueLabel(SelectorPanel panel) { return panel.valueLabel; }
}
