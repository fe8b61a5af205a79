package jalrotor;

import jalrotor.def.AccountSpec;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import ji18n.Language;

/**
 * Picks the account a page shows: all accounts or one of the session's accounts. Choosing one
 * makes it the session's current account; while it follows the session, a change of the current
 * account made elsewhere is shown here too.
 */
public class AccountChooser extends JPanel
{
	private final DefaultComboBoxModel model = new DefaultComboBoxModel();
	private final JComboBox combo = new JComboBox(model);
	private final JLabel label = new JLabel(Language.get("Account"));
	private final boolean followsSession;
	/**
	 * Account events may arrive off the event thread, so the combo is changed through invokeLater.
	 */
	private final AccountListener accountListener = new AccountListener()
	{
		public void onAccountChange(final ModelEvent event)
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					show(event.getAccountSpec());
				}
			});
		}
	};
	/**
	 * Set while this code changes the combo, so the action listener does not send that change back
	 * to the session.
	 */
	private boolean updating;

	public AccountChooser(AccountSpec spec, boolean followsSession, boolean showLabel)
	{
		super(new FlowLayout(FlowLayout.LEFT, 5, 0));
		this.followsSession = followsSession;
		setOpaque(false);
		label.setVisible(showLabel);
		add(label);
		add(combo);
		// Filled before the action listener is added, so loading the list cannot change the
		// session's account.
		loadAccounts();
		show(spec);
		combo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Only a selection made by the user sets the session's current account.
				if (!updating && combo.getSelectedItem() != null)
					AppContext.instance().setCurrentAccount(selectedSpec());
			}
		});
		// Only a following chooser registers; dispose must be called to unregister it.
		if (followsSession)
			AppContext.instance().accounts().addAccountListener(accountListener);
	}

	private void loadAccounts()
	{
		updating = true;
		try
		{
			model.removeAllElements();
			// The ALL row is always first, ahead of the session's accounts.
			model.addElement(AccountSpec.ALL.getName());
			for (String name : AppContext.instance().accounts().accountNames())
				model.addElement(name);
		}
		finally
		{
			updating = false;
		}
	}

	/** The account chosen; ALL for the aggregate row. */
	public AccountSpec selectedSpec()
	{
		Object name = combo.getSelectedItem();
		// The ALL row is recognised by its name, so an account with the same name would read as
		// ALL.
		if (name == null || AccountSpec.ALL.getName().equals(name))
			return AccountSpec.ALL;
		return new AccountSpec((String) name);
	}

	private void show(AccountSpec spec)
	{
		// A null or aggregate spec shows the ALL row.
		String name = spec == null || spec.isAll() ? AccountSpec.ALL.getName() : spec.getName();
		if (name == null)
			return;
		updating = true;
		try
		{
			// An account not in the list is added, so the given account can always be shown.
			if (model.getIndexOf(name) < 0)
				model.addElement(name);
			combo.setSelectedItem(name);
		}
		finally
		{
			updating = false;
		}
	}

	/** Stops following the session's current account. */
	public void dispose()
	{
		if (followsSession)
			AppContext.instance().accounts().removeAccountListener(accountListener);
	}
}
