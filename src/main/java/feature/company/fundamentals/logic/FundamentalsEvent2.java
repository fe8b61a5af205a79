package feature.company.fundamentals.logic;

import jclient.TopView;

/**
 * Tells the fundamentals views that a part of the company's data changed: the manager that holds
 * it, the id of the part (a DataStatus id) and whether prices are live or frozen.
 */
public class FundamentalsEvent2 {
    private final CompanyFundamentalsManager source;
    /**
     * A plain int that getType, getKind and getCode all return unchanged.
     */
    private final int type;
    private final TopView topView;

    /**
     * All three values are fixed here; the event never changes afterwards.
     */
    public FundamentalsEvent2(CompanyFundamentalsManager source, int type, TopView topView) {
        this.source = source;
        this.type = type;
        this.topView = topView;
    }

    public CompanyFundamentalsManager getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    /** The same id as getType. */
    public int getKind() {
        return type;
    }

    /** The same id as getType. */
    public int getCode() {
        return type;
    }

    public TopView getTopView() {
        return topView;
    }
}
