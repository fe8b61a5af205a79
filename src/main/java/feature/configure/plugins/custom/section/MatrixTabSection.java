/*
 * Configuration-tree node for the FX matrix page in financial data mode. Its panel is built lazily
 * on the first getPanel call. The panel is a vertical group holding a header with title and
 * description rows, a separator, a MatrixSectionPanel around an FxMatrixEditor seeded from the
 * user settings' FX matrix config, and trailing glue. After the first build, the node's visible
 * flag is set, so later calls return the stored panel.
 */
package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.ColumnPanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.fx.matrix.FxMatrixConfig;
import feature.fx.matrix.FxMatrixEditor;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.ImageCatalog;
import trader.common.Icon2;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

/**
 * Configuración → FX Matrix.
 */
@SuppressWarnings("serial")
public class MatrixTabSection extends ConfigurationNode {

	public MatrixTabSection(ConfigurationNode parent) {
		super(parent, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName() {
		return fxMatrix;
	}

	@Override
	public String description() {
		return configureFxMatrixDesc;
	}
	
	@Override
	public Icon2 icon(JTree tree, boolean expanding) {
		return ImageCatalog.FX_MATRIX;
	}

	@Override
	public BasePanel getPanel() {
		// isVisible serves as a built-once flag; with Advisor active no panel is built, and the
		// superclass returns whatever panel it already holds.
		if (!AdvisorSection.active && !isVisible()) {
			setPanel(buildPanel());
			setVisible(true);
		}

		return super.getPanel();     
	}

	private GenericGroupPanel buildPanel() {
		GenericGroupPanel panel = new GenericGroupPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.addGroup(buildHeader());
		panel.add(SwingUiUtils.createSeparator());
		panel.addGroup(new MatrixSectionPanel(this, new FxMatrixEditor(buildMatrixConfig())));
		// The glue takes the spare height, so the header and matrix groups stay at the top.
		panel.add(Box.createVerticalGlue());
		return panel;
	}

	private ColumnPanel buildHeader() {
		ColumnPanel panel = new ColumnPanel();
		panel.setBorder(ActionTags.FX_MATRIX_HEADER.createBorder());
		panel.addRow(new MatrixTitleRow(this, ActionTags.FX_MATRIX_TITLE.getLabel(), ApplicationMode.FINANCIAL_DATA));
		 panel.addRow(new MatrixDescriptionRow(this, ActionTags.FX_MATRIX_DESCRIPTION.getLabel(), ApplicationMode.FINANCIAL_DATA));
		return panel;
	}

	//Util--------------------------------------------------------------------------

	private static FxMatrixConfig buildMatrixConfig() {
		// The config is read from the user settings on every call rather than cached here.
		return getApplication().getConfiguration().getUserSettings().getFxMatrixConfig();
	}

	/**
	 * Package access used by MatrixSectionPanel when it checks for and starts a refresh before
	 * saving.
	 */
	static FxMatrixConfig getMatrixConfig() {
		return buildMatrixConfig();
	}
}
