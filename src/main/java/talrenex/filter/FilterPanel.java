/*
 * Lays out the execution filters in two grid rows of title-and-control pairs beside a reset
 * button, and registers each filter in a FilterChain. A trade is shown only when every filter in
 * the chain passes it, and the chain's combined description lets filterChanged detect edits.
 * FilterEditor and CollapseAnimation reach the panel's collapsed flag, last text, underlying
 * filter, frame and animation through the static accessors.
 */
package talrenex.filter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecutionFrame;
import talrenex.Trade;

import ji18n.Language;

import trader.common.SwingUiUtils;
import trader.common.document.AttributeWriter;
import trader.common.qfilter.ColumnOwner;
import trader.common.tag.ActionTags;
import trader.common.tag.TagButton;
import trader.common.ui.BuildFlags2;

import obtator.jutils.AppFlags;

/**
 * Panel holding the execution filters
 */
public class FilterPanel extends JPanel implements AttributeWriter {
	/**
	 * Holds the filter titles and controls in a GridBagLayout; addFilterRow is what places each
	 * filter here.
	 */
	private final JPanel innerPanel;
	/**
	 * Holds each filter added by addFilterRow, in the same order as the layout.
	 */
	private final FilterChain chain = new FilterChain();
	private final BuildFlags2 filterField;
	private final ExecutionFrame model;
	/**
	 * The chain description seen at the last filterChanged call; FilterEditor also overwrites it.
	 */
	private String lastText = "";
	/**
	 * Kept so FilterEditor can move its text to and from the frame when compacting and expanding.
	 */
	private TextFilter underlyingFilter;
	/**
	 * True from CollapseAnimation.onStart until onFinish.
	 */
	private boolean collapsed;
	private final CollapseAnimation animation = new CollapseAnimation( this);
    public static boolean debugFlag;

	public BuildFlags2 getFilterField() {
		return filterField;
	}
	
	public FilterPanel( ExecutionFrame model, ColumnOwner columnOwner ) {
		super();
		final boolean debug = debugFlag;
		this.model = model;
		innerPanel = new JPanel( new GridBagLayout() );

		// Must run after innerPanel exists, because addFilterRow adds into it.
		initFilters();

	    TagButton resetButton = new TagButton( 
	    	ActionTags.RESET_FILTER);
	    resetButton.setToolTipText(
			Language.getString( "Reset_Filter"));

	    resetButton.addActionListener( new ResetListener( this));		

		JPanel tempPanel = new JPanel( new GridBagLayout() );

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The reset button goes in the next cell of the same row, to the right of the filters.
		tempPanel.add( innerPanel, gridBagConstraints );

		gridBagConstraints.insets.left = 5;
		// The north anchor keeps the button at the top when the filters take two rows.
		gridBagConstraints.anchor = GridBagConstraints.NORTH;

		tempPanel.add( resetButton, gridBagConstraints );
		
		JPanel bufferPanel = SwingUiUtils.wrap( (Component) tempPanel, BorderLayout.SOUTH );

		setLayout( new BorderLayout() );
		setBorder( BorderFactory.createEmptyBorder( 2, 1, 3, 1));
	
		// WEST gives the filters their preferred width on the left instead of stretching them
		// across the panel.
		add( bufferPanel, BorderLayout.WEST );
		filterField = new FilterEditor( this, columnOwner, null);
	    if (debug) {
	      AppFlags.switched = AppFlags.switched? false : true;
	    }

	}
	
	/**
	 * Each filter takes two cells, its title and then its control; the 5/1 and 1/5 insets keep a
	 * title tight against its control and put wider gaps between pairs. Setting gridx to RELATIVE
	 * lets a caller's gridx of 0 affect only the title.
	 */
	void addFilterRow(FilterItem filter, GridBagConstraints constraints) {
		final boolean debug = debugFlag;
		constraints.insets.left = 5;
		constraints.insets.right = 1;
		innerPanel.add( filter.getTitleComponent(), constraints );
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.insets.left = 1;
		constraints.insets.right = 5;
		innerPanel.add(filter, constraints);
		// Chain order matches layout order, which fixes the order of the description.
		chain.addFilter( filter );
		if (AppFlags.switched) {
			debugFlag = debug ? false : true;
		}
	}
	
    private void initFilters() {
     	underlyingFilter = new UnderlyingFilter( this, "Underlying", this);
       	ExchangeFilter exchangeFilter = new ExchangeFilter( this, "Exchange", this);
       	SecurityTypeFilter securityTypeFilter = new SecurityTypeFilter( this, "Security_Type", this);
       	CurrencyFilter currencyFilter = new CurrencyFilter( this, "Currency", this);
       	TimeRangeFilter fromFilter = new AfterFilter( this, 
       		ActionTags.DATE_TIME_FROM.getTitle(), this);
       	fromFilter.setToolTipText(
				Language.getString( "Date_Time_From"));
       	TimeRangeFilter toFilter = new BeforeFilter( this, 
       		ActionTags.DATE_TIME_TO.getTitle(), this);
       	toFilter.setToolTipText(
				Language.getString( "Date_Time_To"));
       	OrderRefFilter orderRefFilter = new OrderRefFilter( this, 
                "Order_Ref.", this);
       	TextFilter submitterFilter = new SubmitterFilter( this, "Submitter", this);
	    // The submitter filter is hidden when its column is hidden, but it is still added to the
	    // chain.
	    boolean submitterFlag = ExecTableColumnCollection.isSubmitterVisible();
	    submitterFilter.setVisible( submitterFlag);	   
       	
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

		addFilterRow( underlyingFilter, gridBagConstraints);
		addFilterRow( securityTypeFilter, gridBagConstraints);
		addFilterRow( orderRefFilter, gridBagConstraints);
		addFilterRow( fromFilter, gridBagConstraints);		
			
		gridBagConstraints.gridy = 1;
		// Row 1 restarts at column 0 so its first title sits under the first title of row 0; the
		// top inset of 2 separates the rows.
		gridBagConstraints.gridx = 0;

	   	gridBagConstraints.insets.top = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   			
		addFilterRow( exchangeFilter, gridBagConstraints);		
		addFilterRow( currencyFilter, gridBagConstraints);
		addFilterRow( submitterFilter, gridBagConstraints);
		if ( !debugFlag) {
			if (! submitterFlag) {
				// placeholders keep the last filter aligned with the first row
				gridBagConstraints.insets.left = 1;
				gridBagConstraints.insets.right = 1;
				// Two empty labels take two cells, the width of one title-and-control pair.
				innerPanel.add( new JLabel(), gridBagConstraints );
				innerPanel.add( new JLabel(), gridBagConstraints );
			}
			addFilterRow( toFilter, gridBagConstraints);
		}
    }
    
    void refreshModel() {
    	model.refresh();
    }
    
	/**
	 * Outside debug mode the filters are active exactly when the editor is not compact.
	 */
	public boolean isActive() {
		boolean res = filterField.isCompact();
		if (!debugFlag) {
			return !res;
		}
		return res;
	}
	
	/**
	 * Returns true when the description differs from the last one and stores it. For example, with
	 * lastText "" and description "abc" the result is true, and a second call with no edits
	 * returns false.
	 */
	public boolean filterChanged() {
		String text = currentText();
		boolean res = lastText.equals( text );
		if (!debugFlag) {
	        res = !res;
		}
		lastText = text;
		return res;
	}
	
	private String currentText() {
		return chain.describe();
	}
	
	public boolean matches( Trade trade) {
		return chain.matches( trade );
	}
	
	/**
	 * Static accessors give package classes access to private state; each setter returns the value
	 * it was given.
	 */
	static FilterChain getChain(FilterPanel panel2) {
		return panel2.chain;
	}

	static boolean isCollapsed(FilterPanel panel2) {
		return panel2.collapsed;
	}

	static String setLastText(FilterPanel panel2, String text) {
		panel2.lastText = text;
		return text;
	}

	static TextFilter getUnderlyingFilter(FilterPanel panel2) {
		return panel2.underlyingFilter;
	}

	static ExecutionFrame getModel(FilterPanel panel2) {
		return panel2.model;
	}

	static CollapseAnimation getAnimation(FilterPanel panel2) {
		return panel2.animation;
	}

	static boolean setCollapsed(FilterPanel panel2, boolean b) {
		panel2.collapsed = b;
		return b;
	}

}
