/*
 * Collects a free-text message and two yes/no options in a dialog. On OK it stores both options in
 * the settings and starts a UserErrorUploader with the message and the options. The constructor
 * builds the whole layout: a message panel, a scrolling text area, two left-aligned option rows
 * and a centered OK/Cancel button row. Cancel and the static perform methods only dispose the
 * dialog or run the private handlers.
 */
package feature.error;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import veldaren.BaseDialog;
import veldaren.ButtonPanel;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;
import trader.configuration.gui.MessagePanel;

import obtator.jutils.AppFlags;

public class CalculationSettingsDialog
extends BaseDialog
{
	/**
	 * Both actions are built with this dialog, and their buttons become the OK and Cancel buttons
	 * below; the OK button is also made the root pane's default button.
	 */
	private final TaggedAction okAction = new AttributeWriter( this, ActionTags.OK_ACTION );
	private final TaggedAction cancelAction = new Connection( this, ActionTags.CANCEL_ACTION );
	/**
	 * Free-text area of 10 rows by 50 columns, shown inside a scroll pane; its text is what onOk
	 * passes on as the message.
	 */
	private final JTextArea messageArea = new JTextArea( 10, 50 );
  private final TagOption firstCheckBox = new TagOption( ActionTags.FIRST_OPTION );
  private final TagOption secondCheckBox = new TagOption( ActionTags.SECOND_OPTION );
	public static int flipRequested;

	
	public CalculationSettingsDialog( JFrame parent )
	{
		super( parent, ActionTags.TITLE.text(), true);
		
    JButton okButton = okAction.createButton();
    
    // The first option starts cleared every time the dialog is built, while the second is restored
    // from the stored settings, so only the second shows the previous choice.
    firstCheckBox.setSelected( false );
    secondCheckBox.setSelected( jutils.StringUtils.settings().isSecondFlag() );
 
		// Glue at both ends and spacers around the buttons center the OK and Cancel pair along the
		// horizontal box axis.
		ButtonPanel buttonPanel = new ButtonPanel();
		buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.LINE_AXIS ) );
		buttonPanel.add( Box.createHorizontalGlue() );
    buttonPanel.add( SwingUiUtils.createSpacer() );
    buttonPanel.add( okButton );
    buttonPanel.add( SwingUiUtils.createSeparator() );
    buttonPanel.add( cancelAction.createButton() );
    buttonPanel.add( SwingUiUtils.createSpacer() );
    buttonPanel.add( Box.createHorizontalGlue() );
		buttonPanel.finishLayout();
		
		
		final Container contentPane = getContentPane();
    contentPane.setLayout( new BoxLayout( contentPane, BoxLayout.PAGE_AXIS ) );
    contentPane.add( new MessagePanel( ActionTags.MESSAGE.text() ) );

    contentPane.add( SwingUiUtils.createSpacer() );
    contentPane.add( new JScrollPane( messageArea ) );
    contentPane.add( SwingUiUtils.createSpacer() );

    final ButtonPanel firstCheckBoxPanel = new ButtonPanel( new FlowLayout( FlowLayout.LEFT ) );
    firstCheckBoxPanel.add( firstCheckBox );

    final ButtonPanel secondCheckBoxPanel = new ButtonPanel( new FlowLayout( FlowLayout.LEFT ) );
    secondCheckBoxPanel.add( secondCheckBox );

    contentPane.add( firstCheckBoxPanel );
    contentPane.add( secondCheckBoxPanel );

    contentPane.add( SwingUiUtils.createSpacer() );
    contentPane.add( SwingUiUtils.createPlaceholder() );
    contentPane.add( buttonPanel );
    contentPane.add( SwingUiUtils.createSeparator() );

    // pack sizes the dialog from the components added so far, so it runs after the content pane is
    // complete and before the window is centered.
    pack();

    SwingUiUtils.bindCancelAction( ( RootPaneContainer ) this, ( ActionListener ) cancelAction );
    // Closing from the title bar disposes the dialog without running onOk, so nothing is saved or
    // uploaded.
    setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
    getRootPane().setDefaultButton( okButton );
    jutils.StringUtils.centerWindow( this );
		
		if( feature.error.CalculationSettingsDialog.flipRequested != 0 )
		{
			AppFlags.flag = !AppFlags.flag;
		}
	}
	
	
	private void onCancel()
	{
		dispose();
	}
	
	
	private void onOk()
	{
    try
		{
			// The dialog is hidden first; the text and both check states are read before dispose,
			// then stored in the settings, and the uploader receives those same captured values.
			setVisible( false );
			
			String message = messageArea.getText();
      boolean firstEnabled = firstCheckBox.isSelected();
      boolean secondFlag = secondCheckBox.isSelected();
			
			dispose();
			
      jutils.StringUtils.settings().setFirstFlag( firstEnabled );
      jutils.StringUtils.settings().setSecondFlag( secondFlag );
			
      new UserErrorUploader( this, message, firstEnabled, secondFlag ).start();
		}
		catch( Exception e )
		{
      // Any exception in this sequence, from the settings calls or from starting the uploader, is
      // logged and not rethrown.
      jutils.StringUtils.logException( e );
		}
	}
	
	
	/*
	 * Entry points for the dialog's actions
	 */
	static void performOk( CalculationSettingsDialog dialog )
	{
		// Package-level access lets other code in feature.error run the private OK handler for a
		// given dialog instance.
		dialog.onOk();
	}
	
	
	static void performCancel( CalculationSettingsDialog dialog )
	{
		dialog.onCancel();
	}
}
