package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.VolatilityDataset;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a curve's entry in the curve list selects the curve, or unselects it when it was
 * selected; the list follows through the curve's state holder.
 */
class CurveClickListener extends MouseAdapter {
	final VolCurveListPanel owner;
	final VolatilityDataset curve;

	CurveClickListener(VolCurveListPanel owner, VolatilityDataset curve) {
		this.owner = owner;
		this.curve = curve;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// The new state is the opposite of the holder's, so each click toggles. The holder is set
		// first, then the list.
		boolean selected = !curve.getStateHolder().isSelected();
		curve.getStateHolder().setSelected(selected);
		owner.setCurveSelected(curve, selected);
	}
}
