/*
 * Builds the settings page for a price-cell display: a color-scheme combo with sample labels for
 * each tick state, a live preview table, a grid-size picker, and position, average-cost and P&L
 * checkboxes. A scheme choice reaches applyColorModel, which records it in colorModel and recolors
 * both the preview table and every sample label. loadConfig copies an FxConfig into these
 * controls, and saveConfig writes them back after the active tab has confirmed any grid change.
 * The preview table's updater is controlled from outside through pausePreview, resumePreview and
 * releasePreview.
 */
package feature.configure.data_holders;

import feature.fx.FxConfig;
import feature.fx.FxLoader;
import feature.fx.cell.CellData;
import feature.fx.cell.CellTransferHandler;
import feature.fx.cell.CellView;
import feature.fx.cell.ColorModel;
import feature.fx.cell.FieldPainter;
import feature.fx.cell.PriceFormat;
import feature.fx.gui.FXTab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Instrument;

import jcolumn.Layout;

import jfix.ConidExchangePair;

import pelbetec.selection.Context;
import pelbetec.selection.HotkeySelection;

import veldaren.JcComboBox;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.hotkey.HotkeyProfile;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;

public class ColorSettingsPanel  extends JPanel {
	/**
	 * The scheme that saveConfig stores; it is assigned only by applyColorModel and loadConfig, so
	 * it stays null until one of them has run.
	 */
	private ColorModel colorModel;
	private final CellView previewTable;
	/**
	 * Grid-size picker with zero-based row and column indices; saveConfig and loadConfig convert
	 * them to and from counts.
	 */
	private final ColorGrid layoutPreview;
	
	private final JCheckBox showPositionBox=new TagOption("ShowPosition");
	
	private final JCheckBox showAverageCostBox=new TagOption("ShowAverageCost");

	private final JCheckBox showPnLBox=new TagOption("ShowPnL");

				
	/**
	 * Every sample label shows the same sample text padded with a space on each side; only the
	 * colors that applyColorModel gives each tick state set them apart.
	 */
	private final JLabel defaultSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");
	private final JLabel openSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");
	private final JLabel pastLimitSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");
	private final JLabel upTickSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");	
	private final JLabel downTickSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");		
	private final JLabel impliedTickSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");
	private final JLabel noAutoExSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");
	private final JLabel alarmSampleLabel = new JLabel(" "+new ActionTag("Sample_Text").getText()+" ");
	
	/**
	 * Lists the models in ColorModel.MODELS; loadConfig selects the configured one.
	 */
	private final JcComboBox colorSchemeCombo = new JcComboBox(ColorModel.MODELS);
	
	private AppContext getClient(){
		return AppContext.getInstance();
	}
		
	public ColorSettingsPanel(){
		super();

		setLayout(new BorderLayout());

		JPanel topPanel=new SchemePanel(this);
		topPanel.setLayout(new BoxLayout(topPanel,BoxLayout.X_AXIS));

		// The preview starts with the standard scheme and two sample currencies and keeps them
		// until applyColorModel changes its cell data.
		previewTable=createPreviewTable(new CellTransferHandler(1,false),
				new String[]{"USD","EUR"},ColorModel.STANDARD);  //NON-NLS																

		layoutPreview=new ColorGrid();

		JPanel settingsPanel=new JPanel();
		settingsPanel.setLayout(new BoxLayout(settingsPanel,BoxLayout.Y_AXIS));

		JPanel sampleTickPanel =new JPanel();
		sampleTickPanel.setBorder(ActionTags.TICK_COLORS.createBorder());
		
		// Swing labels are not opaque by default, so without these calls the backgrounds set by
		// applyColorModel would not be painted.
		defaultSampleLabel.setOpaque(true);
		openSampleLabel.setOpaque(true);
		pastLimitSampleLabel.setOpaque(true);
		upTickSampleLabel.setOpaque(true);
		downTickSampleLabel.setOpaque(true);
		impliedTickSampleLabel.setOpaque(true);
		noAutoExSampleLabel.setOpaque(true);
		alarmSampleLabel.setOpaque(true);
		
		// Zero rows with two columns lets the grid add as many rows as needed, each pairing a
		// state name with its sample label.
		sampleTickPanel.setLayout(new GridLayout(0,2));
		sampleTickPanel.add(new JLabel(new ActionTag("Default").getText()));
		sampleTickPanel.add(defaultSampleLabel);
		sampleTickPanel.add(new JLabel(new ActionTag("open").getPaddedText("  ")));
		sampleTickPanel.add(openSampleLabel);
		sampleTickPanel.add(new JLabel(new ActionTag("past-limit-tick").getPaddedText("  ")));
		sampleTickPanel.add(pastLimitSampleLabel);
		sampleTickPanel.add(new JLabel(new ActionTag("up-tick").getPaddedText("  ")));
		sampleTickPanel.add(upTickSampleLabel);		
		sampleTickPanel.add(new JLabel(new ActionTag("down-tick").getPaddedText("  ")));
		sampleTickPanel.add(downTickSampleLabel);		
		sampleTickPanel.add(new JLabel(new ActionTag("implied-tick").getPaddedText("  ")));
		sampleTickPanel.add(impliedTickSampleLabel);
		sampleTickPanel.add(new JLabel(new ActionTag("no_auto-ex").getPaddedText("  ")));
		sampleTickPanel.add(noAutoExSampleLabel);
		sampleTickPanel.add(new JLabel(new ActionTag("alarm_set").getPaddedText("  ")));
		sampleTickPanel.add(alarmSampleLabel);

		
		JPanel sampleSettingsPanel =new JPanel();
		sampleSettingsPanel.setLayout(new BoxLayout(sampleSettingsPanel, BoxLayout.Y_AXIS));
		
		Component tablePanel=new StandardLayoutKind(previewTable,new Dimension(350,200));
		

		topPanel.setBorder(new ActionTag("ColorSchema").createBorder());

		JPanel colorSchemePanel =new JPanel();
		
		colorSchemePanel.setLayout(new FlowLayout(FlowLayout.LEFT));	
		
		colorSchemeCombo.addActionListener(new ListFactory(this));

		colorSchemePanel.add(ActionTags.COLOR_SCHEME.createLabel());
		colorSchemePanel.add(colorSchemeCombo);
	
		sampleSettingsPanel.add(colorSchemePanel);
	
		sampleSettingsPanel.add(sampleTickPanel);

		topPanel.add(sampleSettingsPanel);
		topPanel.add(SwingUiUtils.createSeparator());
		
		topPanel.add(tablePanel);

		JPanel middlePanel = new JPanel();
		middlePanel.setLayout(new BoxLayout(middlePanel,BoxLayout.Y_AXIS));

		middlePanel.add(topPanel);
		
		middlePanel.add(SwingUiUtils.createSeparator());

		JPanel layoutWrapper = new JPanel();
		layoutWrapper.setLayout(new BoxLayout(layoutWrapper, BoxLayout.Y_AXIS));
		layoutWrapper.add(new StandardLayoutKind(layoutPreview, new Dimension(200, 200)));
		layoutWrapper.setBorder(new ActionTag("CellLayout").createBorder());
		layoutWrapper.add(Box.createVerticalGlue());
		
		JPanel displayOptionsWrapper = new JPanel();
		displayOptionsWrapper.setLayout(new BoxLayout(displayOptionsWrapper, BoxLayout.X_AXIS));
				
		// The position, average-cost and P&L checkboxes appear only when permissions allow trading
		// actions, but saveConfig and loadConfig still read and write them when they are hidden.
		if(getClient().getPermissions().allowsTradingAction()){
			displayOptionsWrapper.add(buildDisplayOptions());
		}
		displayOptionsWrapper.add(layoutWrapper);

		middlePanel.add(displayOptionsWrapper);
		middlePanel.add(Box.createVerticalGlue());
		
		add(middlePanel,BorderLayout.CENTER);  
	}

	// configures tick and/or position data inclusion in display
	private JPanel buildDisplayOptions() {
		// The vertical glue keeps the three boxes packed at the top when the wrapper is taller
		// than they need.
		JPanel wrapper=new JPanel();
		wrapper.setLayout(new BoxLayout(wrapper,BoxLayout.Y_AXIS));
		
		wrapper.add(showPositionBox);
		wrapper.add(showAverageCostBox);
		wrapper.add(showPnLBox);
		wrapper.add(Box.createVerticalGlue());				
		wrapper.setBorder(ActionTags.DISPLAY_OPTIONS.createBorder());
	
		return wrapper;
	}

	/**
	 * Makes model the current scheme: it is stored, pushed into the preview table's cell data, and
	 * then used to recolor each sample label. Colors that the model leaves null fall back to its
	 * base colors through pickBackground and pickForeground.
	 */
	private void applyColorModel(ColorModel model){
		colorModel = model;
		
		// cd is the same object that the next line changes; passing it back to setCellData is what
		// redraws the preview with the new scheme.
		CellData cd = previewTable.getCellData();
		previewTable.getCellData().setColorModel(colorModel);
		previewTable.setCellData(cd, false); // force refresh
		
		defaultSampleLabel.setBackground(pickBackground(model, model.getDefaultBackground()));
		defaultSampleLabel.setForeground(pickForeground(model, model.getDefaultForeground()));

		openSampleLabel.setBackground(pickBackground(model, model.getOpenBackground()));
		openSampleLabel.setForeground(pickForeground(model, model.getOpenForeground()));

		pastLimitSampleLabel.setBackground(pickBackground(model, model.getPastLimitBackground()));
		pastLimitSampleLabel.setForeground(pickForeground(model, model.getPastLimitForeground()));

		upTickSampleLabel.setBackground(pickBackground(model, model.getUpTickBackground()));
		upTickSampleLabel.setForeground(pickForeground(model, model.getUpTickForeground()));
		
		downTickSampleLabel.setBackground(pickBackground(model, model.getDownTickBackground()));
		downTickSampleLabel.setForeground(pickForeground(model, model.getDownTickForeground()));
		
		impliedTickSampleLabel.setBackground(pickBackground(model, model.getImpliedTickBackground()));
		impliedTickSampleLabel.setForeground(pickForeground(model, model.getImpliedTickForeground()));
		
		noAutoExSampleLabel.setBackground(pickBackground(model, model.getNoAutoExBackground()));
		noAutoExSampleLabel.setForeground(pickForeground(model, model.getNoAutoExForeground()));

		alarmSampleLabel.setBackground(pickBackground(model, model.getAlarmBackground()));
		alarmSampleLabel.setForeground(pickForeground(model, model.getAlarmForeground()));
	}
	

	/**
	 * A null foreground falls back to the model's base foreground. For schemes without bright text
	 * the color goes through Color.darker(), which scales each channel by 0.7, so white
	 * (255,255,255) becomes (178,178,178).
	 */
	private Color pickForeground(ColorModel model, Color foreground){ 
		if(foreground==null) foreground=model.getBaseForeground();
		if(model.isBrightText()){
			return foreground;
		} else {
			return foreground.darker();
		}		
	}

	/**
	 * Returns background unchanged unless it is null, in which case the model's base background is
	 * used.
	 */
	private Color pickBackground(ColorModel model, Color background){
		if(background==null) background=model.getBaseBackground();
		return background;		
	}

	/** applies the current panel state to the config */
	public void saveConfig(FxConfig config) throws TraderException{
		// The grid change is confirmed only when an FX tab is active; with no active tab the
		// values are saved without asking.
		FXTab tab = (FXTab) FxLoader.getActiveTab();
		if(tab!=null){										
			// The indices are zero-based, so a selection at row 1, column 2 asks the tab to
			// confirm a 2 by 3 grid.
			boolean okToContinue = tab.getController().getLayoutHandler().confirmGridChange(this, layoutPreview.getRowIndex()+1, layoutPreview.getColumnIndex()+1);
			// On refusal the panel is first reset from config, which undoes the user's edits, and
			// the exception then stops the save before anything is written.
			if(!okToContinue){
				loadConfig(config);
				throw new TraderException("Canceled"); //NON-NLS
			}
		}


		// colorModel is still null here if neither loadConfig nor a scheme selection has run.
		config.setColorModel(colorModel);
		config.setGridSize(layoutPreview.getRowIndex()+1,layoutPreview.getColumnIndex()+1);										

		config.setDisplayPosition(showPositionBox.isSelected());
		config.setDisplayAverageCost(showAverageCostBox.isSelected());
		config.setDisplayProfitAndLoss(showPnLBox.isSelected());
		}

	/** fills the panel from the config */
	public void loadConfig(FxConfig config){			
		// Counts become zero-based indices again, so 2 rows and 3 columns select (1, 2).
		layoutPreview.select(config.getRows()-1, config.getColumns()-1);
		// Only the field and the combo are set here; the preview and the sample labels change only
		// when applyColorModel runs.
		colorModel = config.getColorModel();
		colorSchemeCombo.setSelectedItem(colorModel);

		showPositionBox.setSelected(config.isDisplayPosition());
		showAverageCostBox.setSelected(config.isDisplayAverageCost());
		showPnLBox.setSelected(config.isDisplayProfitAndLoss());		
		}

	/** pauses preview updates */
	public void pausePreview() {
		previewTable.getUpdater().pause();					
	}
	
	/** resumes preview updates */
	public void resumePreview() {
		previewTable.getUpdater().resume();
	}

	/**
	 * The updater is stopped before the cells are cleared and resumed afterwards, and the cell
	 * data is destroyed last.
	 */
	public void releasePreview() {
		previewTable.getUpdater().stop();
		previewTable.clearCells();
		previewTable.getUpdater().resume();
		previewTable.getCellData().destroy();
	}

	/**
	 * Static, so a preview view can be built without a panel. Every part is wired to
	 * Instrument.SAMPLE, the given currencies feed the price store, and model colors the cells
	 * through the preview cell context. The view gets a newly created FxConfig and the default
	 * hotkey profile instead of values passed in.
	 */
	public static CellView createPreviewTable(CellTransferHandler ctf, String[] currencies, ColorModel model){
		PriceField field=new PriceField(Instrument.SAMPLE, PriceFormat.STANDARD);
		
		ConidExchangePair conid=new ConidExchangePair(Instrument.SAMPLE);

		PriceStore store = new PriceStore(conid,currencies, null);
		
		FieldPainter fp = new FieldPainter(field);
		SelectableField sf = new SelectableField();
		Layout layout=new Layout("");
		layout.setClient(AppContext.getInstance());
		
		SampleView view = new SampleView();
		FxConfig config=new FxConfig(); 
		PreviewCellContext cellContext=new PreviewCellContext(field, store, fp, sf, model);
		
		return new YellowJacketKind(ctf,
				new HotkeySelection(HotkeyProfile.DEFAULT, Context.FX_TRADER),view,layout,config,HotkeyProfile.DEFAULT,cellContext);
	}

	/** Applies the scheme selected in the combo; used by the combo's listener. */
	static void applySelectedScheme(ColorSettingsPanel panel) {
		// A selection that is not a ColorModel, such as null, is ignored and the current scheme
		// stays in place.
		Object selected = panel.colorSchemeCombo.getSelectedItem();
		if (selected instanceof ColorModel) {
			panel.applyColorModel((ColorModel) selected);
		}
	}

}
