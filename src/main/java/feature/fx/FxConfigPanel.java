package feature.fx;

import feature.configure.data_holders.ColorSettingsPanel;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.AppContext;

import trader.action.ActionException;
import trader.action.ConfigActionException;
import trader.common.SwingUiUtils;
import trader.common.ValidationException;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TextKey;
import trader.configuration.data.ConfigPanelBase;
import trader.configuration.data.ConfigSession;

import obtator.trader.common.ConditionComponent;

/**
 * Configuration panel for FX contracts.<br>
 * Contains the numerator sizes option and the color settings panel.
 *
 */
public class FxConfigPanel extends ConfigPanelBase implements ConditionComponent {
	/**
	 * The config host
	 */
	private final FxConfigHost parent;
	/**
	 * The config object
	 */
	private final FxConfig config;
	/**
	 * The color settings panel
	 */
	private final ColorSettingsPanel portfolioPanel;
	/**
	 * Check box allowing numerator sizes for FX contracts
	 */
	private final TagCheckBox numeratorSizesBox = new TagCheckBox(
			new TextKey( "Allow_numerator_sizes")); //$NON-NLS-1$
	
	private static AppContext getClientSettings() {
		return AppContext.getInstance();
	}

	/**
	 * Constructor
	 *
	 * @param parent
	 * @param config
	 */
	public FxConfigPanel(FxConfigHost parent, FxConfig config) {
		// The base panel is built from the same config object that this panel loads and saves.
		super( config, false);
		this.portfolioPanel = new ColorSettingsPanel();
		this.parent = parent;
		this.config = config;
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
		add( createHeader());
		
		add( SwingUiUtils.createSpacer());
		// The numerator sizes section is added only with trading permission; the box still gets
		// loaded and saved when it is hidden.
		if (getClientSettings().getPermissions().allowsTradingAction()) {
			JPanel numbersPanel = createSectionPanel();
			numbersPanel.add( numeratorSizesBox);
			numbersPanel.setBorder(new TextKey( "General_Border").toBorder()); //$NON-NLS-1$
			add( numbersPanel);
			add( SwingUiUtils.createSpacer());
		}
		add( portfolioPanel);
		add( Box.createVerticalGlue());
	}

	// ----------------------------
	// Overridden functions
	// ----------------------------

	/**
	 * Overridden to load the configuration into the panel
	 */
	@Override
	public void load( ConfigSession monitor) {
		// The check box and color panel are filled before the base load runs.
		numeratorSizesBox.setSelected( config.isAllowNumeratorSizes());
		portfolioPanel.loadConfig( config);
		super.load( monitor);
		// Preview is paused after loading so loading the colors does not start it; refresh resumes
		// it.
		portfolioPanel.pausePreview();
	}

	/**
	 * Overridden to save the panel into the configuration
	 */
	@Override
	public void save( ConfigSession monitor) throws ActionException {
		// The check box value is written before the color settings are validated, so it stays
		// saved even when validation fails.
		config.setAllowNumeratorSizes( numeratorSizesBox.isSelected());
		try {
			portfolioPanel.saveConfig( config);
		} catch (ValidationException fe) {
			// The validation failure becomes a config error tied to the host's owner component.
			throw new ConfigActionException( fe.getText(), parent.getOwnerComponent());
		}
		// The base save runs only when the color settings pass validation.
		super.save( monitor);
	}

	// ----------------------------
	// Public functions
	// ----------------------------

	public void refresh() {
		portfolioPanel.resumePreview();
	}

	/**
	 * Releases the color preview; the panel's preview should not be used afterwards.
	 */
	public void destroy() {
		portfolioPanel.releasePreview();
	}
}
