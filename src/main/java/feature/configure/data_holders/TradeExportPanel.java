/*
 * Builds the configuration page for automatic trade export and for writing trades to the trade log
 * file, and fills every control from the system settings when constructed. applyChanges runs onOk,
 * which validates and stores the export fields only while auto export is selected, updates the
 * enabled flag, tells the user the outcome and stores the write-to-file choice; the trade export
 * manager is then restarted. Validation failures are thrown again carrying this panel's id and the
 * failing component.
 */
package feature.configure.data_holders;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.ConfigPanel;

import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;

import talrenex.ExecController;
import talrenex.ExportTimesPanel;

import ji18n.Language;

import belvalio.SystemSettings;

import veldaren.HorizontalPanel;
import veldaren.IntSpinner;

import jutils.StringUtils;
import jutils.ContractDetails;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;

import obtator.veldaren.Flags;
import obtator.veldaren.TwsFileChooser;

public class TradeExportPanel extends ConfigPanel {

	private final javax.swing.JCheckBox exportEnabledBox=new TagOption(ActionTags.AUTO_EXPORT);

	private final javax.swing.JCheckBox writeToFileBox;

	private final JTextField startTimeField = new JTextField();
	
	private final JTextField stopTimeField = new JTextField();
	
	private final JTextField directoryField = new JTextField(12);
	
	private final JTextField fileNameField = new JTextField();
	
	private final IntSpinner intervalSpinner = new IntSpinner();

	private final ExportTimesPanel exportTimesPanel;
		
	private final JButton clearButton = new JButton(new InputDefaults(this,Language.get("Clear"))); //NON-NLS
	
	private final TaggedAction browseAction=new DepthPublisher(this, "Browse"); //NON-NLS
	
	private SystemSettings getSettings(){
		return getApplication().getPreferences().getSystemSettings();
	}
	
	public TradeExportPanel(){
		super();
		
		exportTimesPanel=new ExportTimesPanel(AppContext.getInstance().getPreferences().getSystemSettings().getAutoExportTimes(), ActionTags.EXPORT_TIMES);
		
		JButton button=browseAction.createButton();
		// The browse button's mnemonic is the first character of its localized text, so it follows
		// the language in use.
		button.setMnemonic(button.getText().codePointAt(0));

		String title=Language.format("Write_trades_to_file",new String[]{ExecController.getTradeLogFileName()}); //NON-NLS
		
		writeToFileBox=new JCheckBox(title);
		
		// Components are added three at a time: a label, an input, and a third cell holding a
		// blank panel, the browse button or a note label.
		Flags autoExportLayout = new Flags(3);
		autoExportLayout.fillWidth();
		
		JPanel autoExportPanel=new JPanel();
		autoExportPanel.setLayout(autoExportLayout);

		autoExportPanel.add(new TagLabel("export_start")); //NON-NLS
		autoExportPanel.add(startTimeField);
			autoExportPanel.add(new JPanel());// Blank for lines
				
		autoExportPanel.add(new TagLabel("export_stop")); //NON-NLS
		autoExportPanel.add(stopTimeField);
			autoExportPanel.add(new JPanel());// Blank for lines
		
		autoExportPanel.add(new TagLabel("export_interval")); //NON-NLS
		autoExportPanel.add(intervalSpinner);
			autoExportPanel.add(new JPanel());// Blank for lines
		
		autoExportPanel.add(new TagLabel("export_directory")); //NON-NLS
		autoExportPanel.add(directoryField);
		autoExportPanel.add(button);
				
		autoExportPanel.add(new TagLabel("export_file")); //NON-NLS
		autoExportPanel.add(fileNameField);
		autoExportPanel.add(new TagLabel("export_file_blank")); //NON-NLS
		
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.setBorder(new EmptyBorder(15, 5 , 0, 0));
		
		content.add(new HorizontalPanel(new Object[]{writeToFileBox}));
		content.add(Box.createVerticalStrut(15));		
			
		content.add(new HorizontalPanel(new Object[]{exportEnabledBox}));
		content.add(Box.createVerticalStrut(5));	
		content.add(autoExportPanel);
		
		content.add(Box.createVerticalStrut(15));	
		content.add(exportTimesPanel);
		content.add(Box.createVerticalStrut(15));	
		content.add(clearButton);
		
		// Each new panel fills its controls from the current system settings.
		startTimeField.setText(getSettings().getAutoExportStart());
		stopTimeField.setText(getSettings().getAutoExportStop());
		directoryField.setText(getSettings().getAutoExportDirectory());
		fileNameField.setText(getSettings().getAutoExportFile());
		intervalSpinner.setIntValue(getSettings().getAutoExportInt());
				
		exportEnabledBox.setSelected(getSettings().isAutoExportEnabled());
		exportTimesPanel.load(getSettings());
		
		writeToFileBox.setSelected(getSettings().isExportTrades());
				
		setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
	
		addContent(content,103);
	}
	
	@Override
	public void applyChanges(boolean invokeDisplay) throws ConfigValidationException {
		// The base class applies first; the trade export manager restarts only when onOk returns
		// without a validation error.
		super.applyChanges(invokeDisplay);
		try{
			onOk();
			
			AppContext.getInstance().getTradeExportManager().restart();
		} catch (ConfigValidationException e) {
			// validateFields throws without a panel id, so the exception is rebuilt here with
			// getPanelId(), the same component and message, and true.
			throw new ConfigValidationException(getPanelId(),e.getComponent(), e.getMessage(),true);
		}
	}

	/**
	 * Field values are validated and saved only while auto export is selected; when it is cleared,
	 * edits to the fields are not written. Every path that does not throw returns true.
	 */
	public boolean onOk() throws ConfigValidationException {	
		boolean enableDisable = exportEnabledBox.isSelected();
		
		if(enableDisable){
			validateFields();
			
			getSettings().setAutoExportStart(startTimeField.getText());
			getSettings().setAutoExportStop(stopTimeField.getText());
			getSettings().setAutoExportDirectory(directoryField.getText());
			getSettings().setAutoExportFile(fileNameField.getText());
			getSettings().setAutoExportInt(intervalSpinner.getIntValue());
			
			exportTimesPanel.save(getSettings());
		}

		// The previous flag is read before the new one is stored, which separates four cases: on
		// to on shows updated, off to on shows enabled, on to off shows disabled, and off to off
		// shows nothing.
		boolean enableDisableSet = getSettings().isAutoExportEnabled();
		getSettings().setAutoExportEnabled(enableDisable);

		if(enableDisableSet){								
			if(enableDisable){
				StringUtils.showMessage(this, false,ActionTags.AUTO_EXPORT_UPDATED.getText());
				// Every return path stores the write-to-file choice before leaving, so it is saved
				// whether or not auto export is on.
				getSettings().setExportTrades(writeToFileBox.isSelected());
				return true;
			}
			
		} else {
			if(enableDisable){ // it's newly enabled
				StringUtils.showMessage(this, false,ActionTags.AUTO_EXPORT_ENABLED.getText());
				getSettings().setExportTrades(writeToFileBox.isSelected());
				return true;
			}			
		}
		
		if(enableDisableSet){
			if(!enableDisable){ // it's been disabled
				StringUtils.showMessage(this, false,ActionTags.AUTO_EXPORT_DISABLED.getText());
			}				
		}
		
		getSettings().setExportTrades(writeToFileBox.isSelected());
		return true;		
	}
	
	private void validateFields() throws ConfigValidationException{
		// normalizeTime returns empty text for a time it cannot accept. A valid time is written
		// back into the field in normalized form, so the saved value matches what is shown.
		String text = ContractDetails.normalizeTime(startTimeField.getText(), true);
		boolean invalid = StringUtils.isEmpty(text);
		if (invalid) {
			throw new ConfigValidationException(null,startTimeField,ActionTags.INVALID_EXPORT_TIME.getText());
		} else {
			startTimeField.setText(text);
		}
		
		text = ContractDetails.normalizeTime(stopTimeField.getText(), true);
		invalid = StringUtils.isEmpty(text);
		if (invalid) {
			throw new ConfigValidationException(null,stopTimeField,ActionTags.INVALID_EXPORT_TIME.getText());
	} else {
			stopTimeField.setText(text);
		}
		
		// Only the directory is checked for being empty; the file name is not checked.
		invalid = StringUtils.isEmpty(directoryField.getText());
		if (invalid) {
			throw new ConfigValidationException(null,directoryField,ActionTags.MISSING_EXPORT_DIRECTORY.getText());
		}
		
		int value=intervalSpinner.getIntValue();
		
		// Intervals below 1 are rejected, including the 0 that onClear sets.
		if (value < 1){ 
			throw new ConfigValidationException(null,intervalSpinner,ActionTags.INVALID_EXPORT_INTERVAL.getText());
			}
		}
		
	
	
	/**
	 * called when browse Action is invoked
	 */
	protected void onBrowse(){		
		// The chooser opens at the field's directory, or else at the preferences' default
		// directory; a path that does not exist is replaced by its parent, going up one level
		// only.
		String curDir = directoryField.getText(); 
		if(!StringUtils.isNotEmpty(curDir)){
			curDir = getApplication().getPreferences().getDefaultDirectory();
		} 
		if(StringUtils.isNotEmpty(curDir)){
			File file = new File(curDir);
			if(!file.exists()){
				curDir = StringUtils.getParent(curDir);
			}
		}
			
		TwsFileChooser chooser = new TwsFileChooser(curDir);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // directories only
		int value=chooser.showSaveDialog(this);
		// Only an approved choice changes the field; cancel and any other result, such as an
		// error, leave it as it was.
		switch(value){
		case JFileChooser.CANCEL_OPTION:
			return;
		case JFileChooser.APPROVE_OPTION:
			directoryField.setText(chooser.getSelectedFile().getPath());
			break;
		default:
			return;			
		}		
	}
	
	/** clears fields */
	protected void onClear(){
		// Clearing also sets the interval to 0 and empties the export times panel, so a save with
		// auto export selected fails validation until the fields are filled in again.
		startTimeField.setText("");
		stopTimeField.setText("");
		directoryField.setText("");
		fileNameField.setText("");
		
		exportTimesPanel.clear();
		intervalSpinner.setIntValue(0);
	}
}
