package belvalio;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JComponent;

import jclient.AppContext;
import jclient.ContractQueryListener;
import jclient.ContractSelector;
import jclient.DialogUtils;
import jclient.SelectorMode;

import jfix.ContractQuery;
import jfix.SecurityType;

import elrelin.ColumnIds;
import elrelin.ColumnPanel;
import elrelin.ColumnRules;
import elrelin.ContractList;
import elrelin.FilterPanel;
import elrelin.RegistrationDelegate;

import veldaren.HeaderPanel;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Dialog for selecting mutual funds, filtered by fund family.
 */
public class MutualFundDlg extends ColumnRules {

	/**
	 * Picks the constructor that matches the main window type. Returns null, after logging, when
	 * the parent is neither a Dialog nor a Frame.
	 */
	public static MutualFundDlg create(final ArrayList fundFamilies) {
		Window parent =getMainContext().getWindow();
	
		if (parent instanceof Dialog) {
			return new MutualFundDlg((Dialog) parent , fundFamilies);
		}
		else if (parent instanceof Frame) {
			return new MutualFundDlg((Frame) parent , fundFamilies);
		}
		else {
			StringUtils.logError("Error: parent must be dialog or frame");
			return null;
		}
	}

	private static RegistrationDelegate getMainContext () {
		return AppContext.instance().getRegistrationDelegate();
	}

	/**
	 * One content list shared by every dialog instance, since it is static.
	 */
	private static final ContractList s_arFutDefContent = new ContractList () {
	};


	/**
	 * List of families. Set once when this object is created, never changes.
	 */
	private final ArrayList m_fundFamilies;

	/**
	 * Updates the mutual fund table with the funds returned for a family query.
	 */
	private final ContractQueryListener m_mutFundsUpdater = new MutualFundsUpdater ();

	/**
	 *  Called by the dialog factory method.
	 */
	protected MutualFundDlg (Dialog	parent, final ArrayList	fundFamilies) {
		super(parent , s_arFutDefContent);
		this.m_fundFamilies=fundFamilies;
		// Builds the dialog inside the constructor, so m_fundFamilies must be set first.
		// createFilterPanel reads it while the dialog is being built.
		buildDialog ();
	}

	protected	MutualFundDlg (Frame parent, final ArrayList	fundFamilies) {
		super(parent , s_arFutDefContent);
		this.m_fundFamilies=fundFamilies;
		buildDialog ();
	}

	private void buildDialog() {
        ContractSelector defs = new ContractSelector (null, SelectorMode.DEFAULT, false,
                getMainContext());
        initContent(defs,
                s_arFutDefContent,
                false,
                defs.getDefaults());
	}

	/**
	 * Builds the filter panel with the fund families.
	 */
	@Override
	protected FilterPanel createFilterPanel () {
		return new MutualFundFilterPanel(this, m_fundFamilies);
	}

	/**
	 * Builds the header component of the dialog.
	 */
	@Override
	protected JComponent createHeaderComponent () {
		return new HeaderPanel (getMainPanel()) {

			@Override
			protected String getTitle () {
				return ActionTags.MUTUAL_FUNDS.getText();
			}

			@Override
			protected boolean isEmpty() {
				// The header counts as empty while no contracts are listed.
				return getContracts().size() == 0;
			}

			@Override
			protected boolean showHeader () {
				return true;
			}
		};
	}

	/** For the family column, query the funds of the selected family.
	 *  Otherwise, delegate to the super class.
	 */
	@Override
	public void onSelectionChanged (ColumnPanel columnPanel) {
		// Only a selection in the family column starts a fund query. A null panel or any other
		// column goes to the default handling.
		if (columnPanel == null) {
			super.onSelectionChanged (columnPanel);
			return;
		}
		if (columnPanel.getId() != ColumnIds.FAMILY_COLUMN) {
			super.onSelectionChanged (columnPanel);
			return;
		}

		filterByFamily ((String) columnPanel.getSelectedValue());
	}
	/**
	 * Requests the funds of the given family.
	 */
	private void filterByFamily (final String family) {
		ContractQuery request = new ContractQuery ();
		// Empty symbol: funds are matched by security type and family only.
		request.setSymbol("");
		request.setSecurityType(SecurityType.MUTUAL_FUND);
		request.setFundFamily(family);
		// Results arrive later through m_mutFundsUpdater. The refresh only repaints what is shown
		// right now.
		AppContext.instance().sendRequest(request, m_mutFundsUpdater);

        DialogUtils.refresh(this);
	}
	
	protected void layoutContent(ContractList vg) {
		super.arrangeContent(getContentPanel(), vg, false, getMainContext());
	}

	/**
	 * Receives the funds returned for a family query.
	 */
	private class MutualFundsUpdater implements ContractQueryListener {
	}
}
