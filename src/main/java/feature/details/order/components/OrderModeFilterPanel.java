/*
 * Holds a combo box for choosing between the simple and advanced wizard modes and keeps it in step
 * with the order model. initComponents must run first: it adds the combo, registers a
 * ModeEventListener on the order model, then selects the model's current mode and sets the combo's
 * visibility. A user's choice flows through ModeComboListener to applyMode, which writes the mode
 * to the model when the context allows it. detachOrderModel unregisters the listener, and the
 * static helpers give the package's listener classes access to the private methods and the flag.
 */
package feature.details.order.components;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import feature.details.common.filter.ItemVisitor;
import feature.details.order.components.OrderEventListener;
import feature.details.order.structure.OrderStructure;

import belvalio.OrderWizardMode;

import trader.common.LayoutUtil;
import trader.common.tag.Tag;
import trader.common.tag.TagLabel;

public class OrderModeFilterPanel extends BaseOrderPanel
{
	private static final ModeItem simpleMode = new ModeItem(OrderWizardMode.SIMPLE, Tag.SIMPLE_MODE.getText());
	private static final ModeItem advancedMode = new ModeItem(OrderWizardMode.ADVANCED, Tag.ADVANCED_MODE.getText());
	/**
	 * The array order is both the combo's item order and the search order used in syncSelection.
	 */
	private static final ModeItem[] modes = new ModeItem[] { simpleMode, advancedMode };
	
	private final JComboBox modeCombo = new JComboBox(modes);
	private final feature.details.order.OrderListener orderListener = new ModeEventListener(this);

	/**
	 * Scratch result written by the item visitor during updateVisibility, and reset to false
	 * before each walk.
	 */
	private boolean visibleFlag = false;
	private final ItemVisitor itrListener = new SecurityFilter(this);
	
	@Override
	public void initComponents()
	{
		super.initComponents();
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		
		// This label is never added to the panel; it only supplies a preferred height, and the
		// filler aligned with the combo is two pixels taller than that.
		JLabel titleLabel = new TagLabel("Filter");
		add(modeCombo);
		add(LayoutUtil.smallGap());
		
		modeCombo.addActionListener(new ModeComboListener(this));
		
		Dimension height = new Dimension(0, titleLabel.getPreferredSize().height + 2);
		LayoutUtil.alignHeight(new Box.Filler(height, height, height), modeCombo);		
		
		getOrderModel().addOrderListener(orderListener);
		
		modeCombo.setMinimumSize(new Dimension(0, 0));
		
		syncSelection();
		updateVisibility();
	}
	
	@Override
	public void detachOrderModel()
	{
		getOrderModel().removeOrderListener(orderListener);
		super.detachOrderModel();
	}
	
	private void syncSelection()
	{
		// If the model's mode matches no entry, the combo keeps its previous selection.
		for (int i = 0; i < modes.length; i++)
		{
			if (getOrderModel().getWizardMode() == modes[i].getMode())
			{
				modeCombo.setSelectedItem(modes[i]);
				return;
			}
		}
	}
	
	private void updateVisibility()
	{
		// The filter setting, which defaults to false, must be on. When an order structure exists,
		// the flag left by the visitor then decides; with no structure, the setting alone decides.
		boolean visible = getDataModel().getSettings().getFilterOption().getBoolean(false);
		if (visible)
		{
			visibleFlag = false;
			OrderStructure orderView = getOrderModel().getOrderStructure();
			if (orderView != null)
			{
				// The visitor sets visibleFlag through setVisibleFlag while walking the items
				orderView.getItems().visit(itrListener);
				visible = visibleFlag;
			}
		}
		
		modeCombo.setVisible(visible);
	}
	
	private void applyMode()
	{
		ModeItem selected = (ModeItem)modeCombo.getSelectedItem();
		// When nothing is selected or the context forbids a mode change, the model is left
		// unchanged while the combo still shows the user's pick.
		if (selected == null
			|| !getContext().canChangeMode())
		{
			return;
		}
		
		getOrderModel().setWizardMode(selected.getMode());
	}
	
	static void syncSelectionOf(OrderModeFilterPanel panel)
	{
		panel.syncSelection();
	}
	
	static void updateVisibilityOf(OrderModeFilterPanel panel)
	{
		panel.updateVisibility();
	}
	
	/**
	 * Returns the stored value so the caller can use it in an expression.
	 */
	static boolean setVisibleFlag(OrderModeFilterPanel panel, boolean visible)
	{
		panel.visibleFlag = visible;
		return visible;
	}
	
	static void applyModeOf(OrderModeFilterPanel panel)
	{
		panel.applyMode();
	}
}
