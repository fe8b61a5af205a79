/*
 * Asks the user, in an OK/Cancel dialog over the owner's window, whether to resolve a detected
 * competition. On OK it calls resolveCompetition; in every case it then clears the owner's
 * competition flag while holding the owner's lock.
 */
package rallero.esignal;

import java.awt.Window;

import javax.swing.JOptionPane;

import ji18n.Language;

class CompetitionDialogTask implements Runnable
{
	final EsignalQuoteReceiver owner;
	
	CompetitionDialogTask(final EsignalQuoteReceiver owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		String title = Language.getString("Esignal_competition_detected_title");
		String msg = Language.getString("Esignal_competition_detected_msg");
		if (EsignalQuoteReceiver.getWindow(owner) != null)
			EsignalQuoteReceiver.getWindow(owner).toFront();
		int rc = JOptionPane.showOptionDialog(EsignalQuoteReceiver.getWindow(owner), msg, title,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);

		// Cancel or closing the dialog skips resolution but still reaches the flag reset.
		if (rc == JOptionPane.OK_OPTION)
			EsignalQuoteReceiver.resolveCompetition(owner);

		// reset a barrier condition
		synchronized (owner)
		{
			EsignalQuoteReceiver.setCompetitionFlag(owner, false);
		}
	}
}
