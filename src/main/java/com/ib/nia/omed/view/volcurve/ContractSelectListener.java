/*
 * Handles a Swing action by selecting the contract of a volatility curve's series through the
 * model session's selector. A curve without strikes is first registered with the control registry
 * and marked ready.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ControlRegistry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the contract of a curve.
 */
class ContractSelectListener implements ActionListener {
	
	final VolatilityDataset curve; 
	final VolCurvePanel owner;

	ContractSelectListener(VolCurvePanel owner, VolatilityDataset curve) {
		this.owner = owner;
		this.curve = curve;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// While this flag is set, registration is skipped and the contract is selected at once.
		if (LegSelector.DISABLED) {

	        ContractID id = curve.getHierarchy().getSeries().getContractId();

	        ControlRegistry.getInstance().getModelSession().getSelector().select(id);
	        
			return;
		} 
		
		// Curves that already have strikes go straight to selection.
		if (!curve.hasStrikes())
		{
        	// register the curve and mark it ready before selecting its contract
        	ControlRegistry.getInstance().register(curve, false);
        	curve.setReady(true);
        }
		
        ContractID id = curve.getHierarchy().getSeries().getContractId();

        ControlRegistry.getInstance().getModelSession().getSelector().select(id);
    }
    
}
