package pelbetec;

import feature.company.fundamentals.types.DataStatus;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The shared actions that open the ten fundamentals views from the research toolbar.
 */
public class IbisBOpenFundamentalsAction extends OpenFundamentalsAction {
    private static final long serialVersionUID = 1L;

    /**
     * Shared instances, one per view, each pairing the view with the tag that names its action.
     */
    public static final IbisBOpenFundamentalsAction FIRST_VIEW = new IbisBOpenFundamentalsAction(DataStatus.FIRST_VIEW, ActionTags.FIRST_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction SECOND_VIEW = new IbisBOpenFundamentalsAction(DataStatus.SECOND_VIEW, ActionTags.SECOND_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction THIRD_VIEW = new IbisBOpenFundamentalsAction(DataStatus.THIRD_VIEW, ActionTags.THIRD_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction FOURTH_VIEW = new IbisBOpenFundamentalsAction(DataStatus.FOURTH_VIEW, ActionTags.FOURTH_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction FIFTH_VIEW = new IbisBOpenFundamentalsAction(DataStatus.FIFTH_VIEW, ActionTags.FIFTH_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction SIXTH_VIEW = new IbisBOpenFundamentalsAction(DataStatus.SIXTH_VIEW, ActionTags.SIXTH_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction SEVENTH_VIEW = new IbisBOpenFundamentalsAction(DataStatus.SEVENTH_VIEW, ActionTags.SEVENTH_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction EIGHTH_VIEW = new IbisBOpenFundamentalsAction(DataStatus.EIGHTH_VIEW, ActionTags.EIGHTH_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction NINTH_VIEW = new IbisBOpenFundamentalsAction(DataStatus.NINTH_VIEW, ActionTags.NINTH_FUNDAMENTALS_VIEW);
    public static final IbisBOpenFundamentalsAction TENTH_VIEW = new IbisBOpenFundamentalsAction(DataStatus.TENTH_VIEW, ActionTags.TENTH_FUNDAMENTALS_VIEW);

    /**
     * Private, so these ten constants are the only instances; callers pick one rather than making
     * their own.
     */
    private IbisBOpenFundamentalsAction(DataStatus view, ActionTag tag) {
        super(view, tag);
    }
}
