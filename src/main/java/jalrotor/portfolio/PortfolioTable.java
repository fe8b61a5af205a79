package jalrotor.portfolio;

import javax.swing.JTable;

/**
 * The table of the positions of one account.
 */
public class PortfolioTable extends JTable {
    /** The client property under which the table keeps the font the user chose for it. */
    public static final String customFontKey = "portfolio.customFont";

    private final PortfolioTableModel portfolioTableModel;
    private java.awt.Color plainBackground;

    public PortfolioTable(PortfolioTableModel model) {
        super(model);
        this.portfolioTableModel = model;
    }

    /**
     * The name of the group whose positions the session's tables currently show: the current
     * account spec when it is "All" (with withAll) or a group (with withGroups); null otherwise.
     */
    public static String getCurrentlySubscribedGroup(jtable.row.AbstractTableRow table, boolean withAll, boolean withGroups) {
        jalrotor.def.AccountSpec spec = jclient.AppContext.getCurrentAccount();
        if (spec == null) {
            return null;
        }
        // An All spec gives its name only with withAll; withGroups does not matter for it.
        if (spec.isAll()) {
            return withAll ? spec.getName() : null;
        }
        // A spec that is neither All nor a group always gives null.
        return withGroups && spec.isGroup() ? spec.getName() : null;
    }

    public PortfolioTableModel getPortfolioTableModel() {
        return portfolioTableModel;
    }

    /** Shows the table on a pink background, or on its own one again. */
    public void goPink(boolean pink) {
        // The plain background is kept between calls so that turning pink off can restore it.
        plainBackground = trader.common.PinkBackground.apply(this, pink, plainBackground);
    }

    /** Lets go of the model once the view closes. */
    public void destroy() {
        // The table stops listening to the model, so the model no longer holds a reference to it.
        portfolioTableModel.removeTableModelListener(this);
    }
}
