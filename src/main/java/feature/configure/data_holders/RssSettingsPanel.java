/*
 * Builds the RSS page of the configuration dialog, where the user adds, edits and deletes link
 * patterns and sets related news options. Edits go to a local list cloned from the preferences at
 * construction. onOK copies its entries back, refreshes the news feature when the list has
 * changed, and then lets each sub-panel save its own state. Helper classes in this package reach
 * the panel's parts and actions through the static accessors at the end.
 */
package feature.configure.data_holders;

import feature.configure.ConfigurationDialog;
import feature.demo.DemoPopup;
import feature.rss.RssManager;
import feature.rss.configure.PatternEditDialog;
import feature.rss.configure.PatternEditListener;
import feature.selector.TradingFeatures;
import feature.ui.popup.PopupWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import ji18n.Language;

import belvalio.ArLinkPattern;
import belvalio.LinkPattern;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * panel for adding/deleting/editing rss pattern links
 */
public class RssSettingsPanel extends JPanel {

	/** table model */
	private final LinkPatternTableModel tableModel;

	/** table */
	private final ContentWindow linkTable;

	/** local copy of patterns */
	private final ArLinkPattern patterns;

	/** buttons */
	private final RssButtonPanel buttonPanel;

	private final RssHeaderPanel headerPanel;

	private final RssFooterPanel footerPanel;

	private final RssNoticePanel noticePanel;

	private final RssListPanel listPanel;

	private final RssActionPanel actionPanel;

	private final Runnable refreshRunnable = new RefreshTask(
			this);
	
	private final Runnable refreshLaterRunnable = new DelayedRefreshTask(
			this);

	private final RssEmptyPanel emptyPanel;
	
	private final PropertyChangeListener propertyListener=new SettingsChangeListener(this);
	
	private final PatternEditListener addCallback=new AddPatternListener(this);

	/** pattern edit dialog calls this on OK */
	private final PatternEditListener editCallback=new EditPatternListener(this);
	
	/** listens for option changes */
	private final ActionListener actionListener = new OptionActionListener(this);

	/**
	 * The header texts are looked up once, when the class loads, in the language active at that
	 * moment.
	 */
	private static final String[] columnNames=new String[] {
			Language.get("Supplier_Name"),
			Language.get("RSS_Link")
	};

	private static AppContext getClient(){
		return AppContext.getInstance();
	}
	
	private ConfigurationDialog getConfig(){
		return getClient().getConfigurationManager().getDialog();
	}

	/**
	 * Static, so every instance shares it: once any intro popup has been shown, panels built later
	 * no longer schedule it.
	 */
	private static boolean showIntro=true;
	
	/** default constructor */
	public RssSettingsPanel() {
		super();

		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

		headerPanel=new RssHeaderPanel(this);

		footerPanel=new RssFooterPanel(this, null);
		noticePanel=new RssNoticePanel(this, null);
		listPanel=new RssListPanel(this, null);
		actionPanel=new RssActionPanel(this, null);	
		emptyPanel=new RssEmptyPanel(this, null);

		// patterns is set before the table model and the table are created, so getPatterns already
		// returns the list while they are being built.
		patterns=(ArLinkPattern)getClient().getPreferences().getRssSettings().getLinkPatterns().clone();

		tableModel=new LinkPatternTableModel(this);
		linkTable=new ContentWindow(this, tableModel);
		linkTable.getSelectionModel().addListSelectionListener(new RowSelectionListener(this));

		buttonPanel=new RssButtonPanel(this, linkTable, null);

		linkTable.setColumnWidthFraction(0,.2);

		int desiredRows=10; // rely on scrollbar for > 10 rows
		// The viewport is sized to ten rows at the current row height, so 16-pixel rows give a
		// view 160 pixels high; the width stays what the table reports.
		int h=linkTable.getRowHeight()*desiredRows;
		linkTable.setPreferredScrollableViewportSize(new Dimension(linkTable.getPreferredScrollableViewportSize().width,h));		
				
		add(footerPanel);
		
		add(SwingUiUtils.createSeparator());
				
		add(buttonPanel);
		
		add(SwingUiUtils.createSeparator());
		
		add(headerPanel);
		add(listPanel);
		add(SwingUiUtils.createSeparator());
		add(actionPanel);

		add(SwingUiUtils.createSeparator());
		add(emptyPanel);
		add(SwingUiUtils.createSeparator());

		add(SwingUiUtils.createSeparator());
		add(noticePanel);

		add(Box.createVerticalGlue());
		
		// The table and buttons start enabled or disabled from the saved RSS setting, and onOK
		// later stores the table's enabled state back as that setting.
		setListEnabled(getClient().getPreferences().getRssSettings().isEnabled());

		getClient().getSettingsNotifier().addPropertyChangeListener(propertyListener);
		
		// invokeLater defers the intro refresh to the event thread until construction has
		// finished. It is skipped in demo mode, after an intro has already been shown, or when the
		// footer's box is checked.
		if(showIntro && !getClient().isDemo() && !RssFooterPanel.isChecked(footerPanel)){
			SwingUtilities.invokeLater(refreshLaterRunnable);			
		}
		if(getClient().isDemo()){
			getClient().getDemoManager().getPopupManager().show(DemoPopup.GENERAL_NEWS, getConfig(),Object.class);
		}
	}

	/** allows/disallows use of RSS components */
	private void setListEnabled(boolean enable){
		// The table's enabled state doubles as the stored on/off flag, since both onOK and onEdit
		// read it.
		linkTable.setEnabled(enable);
		buttonPanel.setButtonsEnabled(enable);
	}

	/** display a popup */
	private void showHtmlPopup(Component invoker, ActionTag htmlMessageTag){
		// Nothing is shown when no configuration dialog exists, and showIntro then stays true.
		if(getConfig()!=null){
			java.awt.Point point=new java.awt.Point(200, 25);
			JTextPane html=new JTextPane();
			html.setEditable(false);
			// The content type is set before setText so the tag text is parsed as HTML.
			html.setContentType("text/html"); //NON-NLS
			html.setText(htmlMessageTag.getText());
			PopupWindow popup=new PopupWindow(getConfig(),invoker, html, point,
					false, 2);
			popup.show();
			showIntro=false;
		}
	}
	
	/** called on OK */
	public void onOK() {
		// The local list is written into the preferences' own list object in place. Equality is
		// tested before that list is cleared and refilled, because afterwards the two would always
		// be equal.
		ArLinkPattern prefManagerPatterns=getClient().getPreferences().getRssSettings().getLinkPatterns();
		boolean newUrls=!prefManagerPatterns.equals(patterns);
		prefManagerPatterns.clear();
		for (int i=0;i<patterns.size();i++) {
			prefManagerPatterns.addPattern(patterns.getPattern(i));
		}
		if(newUrls) {
			getClient().getFeatureSelector().refresh(TradingFeatures.newsAndResearch); // patterns changed
		}

		getClient().getPreferences().getRssSettings().setEnabled(linkTable.isEnabled());

		headerPanel.onOK();
		noticePanel.onOK();
		listPanel.onOK();
		actionPanel.onOK();				
		emptyPanel.onOK();
	}

	/** called on Add */
	private void onAdd() {
		LinkPattern newPattern=new LinkPattern();
		// A new pattern is edited with every existing name passed in, and addCallback receives the
		// dialog's result.
		new PatternEditDialog(getClient().getConfigurationManager().getDialog(), newPattern, patterns.getNames(), addCallback);
	}

	/** called on Edit */
	private void onEdit() {
		// Editing is ignored while the list is disabled; otherwise the pattern is edited with
		// every name except its own passed in.
		if (linkTable.isEnabled()) {
			int selectedRow=linkTable.getSelectedRow();
			LinkPattern pattern=patterns.getPattern(selectedRow);
			new PatternEditDialog(getClient().getConfigurationManager().getDialog(),
					pattern, patterns.getNamesExcept(pattern), editCallback);
		}
	}

	/** called on delete */
	private void onDelete() {
		// The row leaves only the local list; the preferences change when onOK runs.
		int selectedRow=linkTable.getSelectedRow();
		tableModel.fireTableRowsDeleted(selectedRow,selectedRow);
		patterns.remove(selectedRow);
	}

	/** called to restore default RSS links */
	private void onUseDefaults(){
		// After confirmation the local list is emptied at once, and DefaultLinksLoader is given to
		// the RSS manager to run later; if the user declines, nothing changes.
		if(StringUtils.confirm(this, ActionTags.RESTORE_DEFAULT_LINKS.getText())){
			patterns.clear();
			Runnable runnable=new DefaultLinksLoader(this);
			RssManager.getInstance().submitLater(runnable);
		}
	}

	// Accessors used by the helper classes of this package

	/** Null while the table model is still being built, before it knows its panel. */
	static ArLinkPattern getPatterns(RssSettingsPanel panel) {
		return panel == null ? null : panel.patterns;
	}

	static String[] getColumnNames() {
		return columnNames;
	}

	static LinkPatternTableModel tableModelOf(RssSettingsPanel panel) {
		return panel.tableModel;
	}

	static ContentWindow tableOf(RssSettingsPanel panel) {
		return panel.linkTable;
	}

	static RssButtonPanel buttonPanelOf(RssSettingsPanel panel) {
		return panel.buttonPanel;
	}

	static RssHeaderPanel headerPanelOf(RssSettingsPanel panel) {
		return panel.headerPanel;
	}

	static Runnable refreshTaskOf(RssSettingsPanel panel) {
		return panel.refreshRunnable;
	}

	static ActionListener optionListenerOf(RssSettingsPanel panel) {
		return panel.actionListener;
	}

	/**
	 * These static wrappers let the package's helper classes call the private actions.
	 */
	static void setListEnabled(RssSettingsPanel panel, boolean enable) {
		panel.setListEnabled(enable);
	}

	static void showPopup(RssSettingsPanel panel, Component invoker, ActionTag htmlMessageTag) {
		panel.showHtmlPopup(invoker, htmlMessageTag);
	}

	static void add(RssSettingsPanel panel) {
		panel.onAdd();
	}

	static void edit(RssSettingsPanel panel) {
		panel.onEdit();
	}

	static void delete(RssSettingsPanel panel) {
		panel.onDelete();
	}

	static void useDefaults(RssSettingsPanel panel) {
		panel.onUseDefaults();
	}

}
