package feature.integratedticket.multisplit;

/**
 * Divider between the left and centre components of a TripleSplitPanel.
 */
class LeftDivider extends DividerComponent
{
	LeftDivider(TripleSplitPanel owner, int index, TripleSplitPanel panel)
	{
		super(panel, index);
	}

	@Override
	void collapse()
	{
		// Collapsing puts the divider at the panel's start, and restoring lets the panel set the
		// divider again.
		owner.placeLeftDividerAtStart();
	}

	@Override
	void restore()
	{
		owner.adjustLeftDivider();
	}
}
