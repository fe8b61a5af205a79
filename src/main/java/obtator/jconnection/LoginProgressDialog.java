/*
 * Shows login progress with a status line, a help link pane, an optional next-attempt time and a
 * Cancel button. Cancelling does not stop anything itself: it changes the label and sets a flag
 * that other code polls through isCancelled. Closing the window is routed through a window
 * listener given this dialog.
 */
package obtator.jconnection;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import obtator.i18n.Language2;
import obtator.veldaren.html.HtmlLinkPanes;
import obtator.jutils.AppFlags;
import obtator.jutils.Log;
import obtator.jutils.TimeClock;
import obtator.trader.common.tag.TagList;

public class LoginProgressDialog extends JDialog implements ActionListener
{
	/**
	 * Text comes from Language2.getString, which falls back to the key itself when the tag is
	 * missing outside debug mode.
	 */
	private final JLabel m_statusLabel       = new JLabel(Language2.getString("Login_in_progress"));
	private final JButton cancelButton       = new JButton(Language2.getString("Cancel"));
	private final JLabel nextConnectLabel    = new JLabel();
	
	/**
	 * Volatile because it is read by isCancelled from whatever thread drives the login while the
	 * button sets it.
	 */
	private volatile boolean m_canceled      = false;

	public LoginProgressDialog()
	{
		super((Frame)null, Language2.getString("Login"));

		// Closing does nothing by default, so the only effect of the close button is whatever the
		// window listener does.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new LoginDialogCloseListener(this));
		
		JPanel pnl_top = new JPanel(); 
		pnl_top.add(m_statusLabel);

		JPanel pnl_center = new JPanel(); 
		pnl_center.add(createHelpComponent());
		pnl_center.add(nextConnectLabel);
		
		JPanel pnl_bottom = new JPanel();
		pnl_bottom.add(cancelButton);
		cancelButton.addActionListener(this);
		
		// Hidden until showNextAttempt fills and reveals it.
		nextConnectLabel.setVisible(false);
		
		getContentPane().add(pnl_top, BorderLayout.NORTH);
		getContentPane().add(pnl_center, BorderLayout.CENTER);
		getContentPane().add(pnl_bottom, BorderLayout.SOUTH);
	
		setSize(250, 135);
		
		AppFlags.centerOnScreen(this);
	}
	
	public void actionPerformed(ActionEvent ae) 
	{
		cancelLogin();
	}
	
	/**
	 * Shared by the button and requestCancel; repeated calls just set the same text and flag
	 * again.
	 */
	private void cancelLogin() 
	{
		Log.logInfo("User canceled login");
		m_statusLabel.setText(Language2.getString("Cancel_pending"));
		m_canceled  = true;	
	}
	
	public void setStatus(String status)
	{
		m_statusLabel.setText(status);
	}
	
	public void showNextAttempt(TimeClock time)
	{
		String str_connect_text = "";

		// A time of zero or less leaves the text empty, yet the label is still made visible below.
		if( time.getTimeInMillis() > 0L) 
		{
			str_connect_text = Language2.getString("Next_connect_at") + " " + time.formatTime();
		}

		nextConnectLabel.setText(str_connect_text);
		
		nextConnectLabel.setVisible(true);
		
		// Relays out the dialog after the label changes visibility and text.
		validate();
	}
	
	public boolean isCancelled()
	{
		return m_canceled;
	}
	
	private JComponent createHelpComponent()
	{
		TagList taglist = TagList.LOGIN_HELP;
		
		return HtmlLinkPanes.getInstance().createLinkPane(taglist.getText(), 
				                                          new LoginCancelListener(this));
	}

	// Lets the window listener cancel the login
	static void requestCancel(LoginProgressDialog dialog)
	{
		dialog.cancelLogin();
	}

}
