package belvalio;

import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ListSelectionModel;

import elrelin.ColumnIds;
import elrelin.ColumnPanel;
import elrelin.FilterPanel;

/**
 * Mutual fund filter box, allows filtering mutual funds by family name.
 * Used by MutualFundDlg
 *
 */

public class MutualFundFilterPanel extends FilterPanel {

    /**
     * A drop down list of fund families.
     */
    private ColumnPanel m_fundFamily;

    /**
     * Initialize the panel with a list of fund families.
     * @param selector enclosing dialog
     * @param allFamilies fund families
     */
    public MutualFundFilterPanel (final MutualFundDlg selector, final ArrayList allFamilies) {
        // The superclass would call onInitialize here, but that override does nothing.
        // Initialization is put off until setupFilter has set up the family filter.
        super(selector);
        
        // Values are set before init() runs in setupFilter.
        getFundFamilyFilter().setValues(allFamilies);
        setupFilter ();
    }

	@Override
	protected void onInitialize() {
		// Do nothing. We will call this method after we have created all the
		// necessary filters.
	}

    /**
     * Sets up the family filter, then initializes the panel.
     */
    protected void setupFilter() {
        
        /* Initialize filters */
        getFundFamilyFilter().init();

        // Allow only a single selection to enable display of list of funds of a family. 
        getFundFamilyFilter().getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // register this panel with the filter
        getFundFamilyFilter().addListener( this  );

        // fill the extra vertical space
        getFilterContainer().add(Box.createVerticalGlue());

		// Runs the deferred initialization from the superclass, now that every filter exists.
		super.onInitialize();
    }

    @Override
    public void onClear() {
        getFundFamilyFilter().clear();
    }

    @Override
    public void relayout() {
        doLayout();
    }
    
    /**
     * Created lazily because the superclass constructor may run before field initializers.
     */
    private ColumnPanel getFundFamilyFilter () {
        if (this.m_fundFamily == null) {
            this.m_fundFamily = new FundFamilyFilter(this, ColumnIds.FAMILY_COLUMN, false );
        }
        return this.m_fundFamily;
    }

    /**
     * A drop down list of fund families. 
     */
    private static class FundFamilyFilter extends ColumnPanel {
        private FundFamilyFilter(MutualFundFilterPanel selector, elrelin.ColumnIdEnum id, boolean combo) {
            super (selector, id, (String)null, combo);
        }
    }
}
