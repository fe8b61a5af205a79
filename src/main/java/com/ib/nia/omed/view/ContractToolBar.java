/*
 * Builds a fixed toolbar for one contract ID after finding its ContractNode in the registry's
 * contract index. While debugFlag is false, it adds a titled "Price Offset" group holding the
 * three PriceOffsetPanel controls, then a reference-contract group only for IND contracts, and
 * then an empty non-opaque panel. setContract passes a new node to whichever of the two panels was
 * built. When no node is found, the toolbar stays empty and both panels stay null.
 */
package com.ib.nia.omed.view;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.AppSettings;
import com.ib.nia.omed.OmedController;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.control.PriceOffsetPanel;
import com.ib.nia.omed.model.control.ReferencePanel;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 *
 * this class provides the toolbar with the price offset controls of a
 * contract and, for index contracts, its reference contract controls.
 * 
 */
public class ContractToolBar extends JToolBar {

	/**
	 * Fixed at construction; setContract never changes it.
	 */
	private final ContractID contract;
	private ReferencePanel referencePanel;
	private PriceOffsetPanel offsetPanel;

	public ContractToolBar(ContractID contract) {
		super();
		setFloatable(false);
		// Used only to look up the reference group's border title.
		AppSettings pricingModel = OmedController.getInstance().getPricingModel();
		this.contract = contract;
		ContractNode leaf = ControlRegistry.getInstance().getDataStore().getContractIndex().getContractNode(this.contract);
		if (!MainSplitPane.debugFlag){
			// Returning here leaves both panels null, so setContract then does nothing while
			// debugFlag is false.
			if (leaf == null) {return;}
	
			offsetPanel = new PriceOffsetPanel(leaf);
			JPanel offsetPanelHolder = new JPanel(new FlowLayout(FlowLayout.LEFT, 
			    0, 0));
			offsetPanelHolder.setOpaque(false);
			offsetPanelHolder.setBorder(BorderFactory.createTitledBorder("Price Offset"));
			offsetPanelHolder.add(offsetPanel.getOffsetType());
			offsetPanelHolder.add(offsetPanel.getOffsetValue());
			offsetPanelHolder.add(offsetPanel.getOffsetUnit());
	
			// Setting the minimum width to the preferred width stops the toolbar from squeezing
			// the offset group narrower than its three controls.
			offsetPanelHolder.setMinimumSize(new Dimension(
			    offsetPanelHolder.getPreferredSize().width, 5));
			
			this.add(offsetPanelHolder);
		
		//add reference panel for index asset class
		
			if (leaf.getAssetType() == AssetType.IND) {
				referencePanel = new ReferencePanel(leaf);
				Box refP = Box.createHorizontalBox();
				String message = null;
				// The assignment inside the test reads the key only when a pricing model exists; a
				// missing model or key falls back to "Reference Contract".
				if (pricingModel == null || (message = pricingModel.getString("Reference_Contract")) == null) {
					message = "Reference Contract";
				}
				refP.setBorder(BorderFactory.createTitledBorder(message));
				refP.add(referencePanel.getPanel());
				add(refP);
			}
			JPanel filler = new JPanel(new BorderLayout());
			filler.setOpaque(false);
			add(filler);
		}
	}

	public void setContract(ContractNode contract) {

		if(!MainSplitPane.debugFlag){
			// A reference panel exists only for IND contracts, so other asset types skip this
			// call.
			if (this.referencePanel != null) {
				this.referencePanel.setContract(contract);
			}
		
			// While debugFlag is set, these null checks are skipped and the offset panel is called
			// directly.
			if (this.offsetPanel == null) {
				return;
			}
		}
		this.offsetPanel.setContract(contract);
	}

	public ReferencePanel getReferencePanel() {
		return referencePanel;
	}
}
