package feature.integratedticket.multisplit;

/**
 * Divider between the centre and right components of a TripleSplitPanel.
 */
class RightDivider extends DividerComponent
{
	RightDivider(TripleSplitPanel owner, int index, TripleSplitPanel panel)
	{
		super(panel, index);
	}

	@Override
	void collapse()
	{
		// Collapsing puts the divider at the panel's end, and restoring lets the panel set the
		// divider again.
		owner.placeRightDividerAtEnd();
	}

	@Override
	void restore()
	{
		owner.adjustRightDivider();
	}
}
