/*
 * Wraps an FxMatrixEditor in a bordered, horizontal group panel on the FX matrix configuration
 * page. On load, it lets the editor commit its edits through onOk. Before saving, it updates the
 * first pane of the selected trade tab. Then it either tells the editor that the config changed
 * or, when the stored FX matrix config needs a refresh, starts a refresh with a
 * MatrixRefreshCallback for this panel.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.fx.matrix.FxMatrixConfig;
import feature.fx.matrix.FxMatrixEditor;

import javax.swing.BoxLayout;

import jclient.AppContext;

import trader.common.tag.ActionTags;
import trader.tab.TradeWindow;

@SuppressWarnings("serial")
class MatrixSectionPanel extends GenericGroupPanel {
    final MatrixTabSection owner;
    private final FxMatrixEditor matrix;

    MatrixSectionPanel(MatrixTabSection owner, FxMatrixEditor matrix) {
        this.owner = owner;
        this.matrix = matrix;
        add(matrix);
        setBorder(ActionTags.FX_MATRIX_PANEL.createBorder());
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    @Override
    public void loadChildren(boolean validate) throws ConfigValidationException {

		// A hidden panel skips onOk unless Advisor is active.
		if (!AdvisorSection.active && !isVisible())
			return;
     matrix.onOk();
    }

    @Override
    public void beforeSave() {
        if (!AdvisorSection.active) {
			TradeWindow currentSection = AppContext.getInstance().getDesktop().getTabs().getSelectedTab();
			// With no selected tab, the pane update is skipped.
			if (currentSection != null) {
				currentSection.getPanes().getPane(0).update();
			}
		} else {
			TradeWindow currentSection = AppContext.getInstance().getDesktop().getTabs().getSelectedTab();
        	currentSection.getPanes().getPane(0).update();
		}

        FxMatrixConfig defaultInstance = MatrixTabSection.getMatrixConfig();
		// Without Advisor, a config that needs no refresh only notifies the editor. A config that
		// does need one is refreshed, and the method returns at once, so onConfigUpdated is not
		// called here in that case.
		if (!AdvisorSection.active) {
			if (!defaultInstance.needsRefresh()) {
				matrix.onConfigUpdated();
				return;
			}
			defaultInstance = MatrixTabSection.getMatrixConfig();
			defaultInstance.refresh(new MatrixRefreshCallback(this));
			return;
		} else {
        	defaultInstance.refresh(new MatrixRefreshCallback(this));
		}
        matrix.onConfigUpdated();
    }

    static FxMatrixEditor getMatrix(MatrixSectionPanel panel) {
        return panel.matrix;
    }

}
