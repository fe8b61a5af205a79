package feature.configure.plugins.custom.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static jclient.MainWindowSession.findBelow;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.fx.matrix.FxMatrixEditor;

import jclient.ConfigurationSupport;
import jclient.LoggedInSession;

import ji18n.Language;

import org.junit.Test;

/** The configuration window holds the FX matrix page; the currencies entered there reach the FX matrix settings on OK. */
public class MatrixTabSectionTest {

    /**
     * A generous timeout, because the test builds a whole logged-in session.
     */
    @Test(timeout = 30000)
    public void theFxMatrixPageOfTheConfigurationWindowKeepsItsCurrencies() throws Exception {
        // The session is closed even when an assertion fails.
        try (LoggedInSession session = new LoggedInSession()) {
            // Both managers are set on the session context before the configuration tree is
            // searched for the FX matrix page.
            session.context.setTabManager(new trader.tab.TabManager(session.context));
            session.context.setFeatureManager(new feature.selector.FeatureManager(session.context));
            ConfigurationSupport configuration = session.context.getConfigurationSupport();
            String path = configuration.findPath(ConfigurationNode.fxMatrix);
            assertNotNull("no FX matrix page", path);
            // the page as the configuration window shows it when it is chosen in the tree
            ConfigurationNode page = (ConfigurationNode) session.context.getBuildFlags().getNodeByPath(path);
            BasePanel panel = page.getPanel();
            FxMatrixEditor editor = findBelow(panel, FxMatrixEditor.class);
            assertNotNull("the FX matrix page shows no editor", editor);
            // A copy taken before editing. The entry typed as "nzd" is expected to be stored
            // upper-case and appended last.
            List<String> expected = new ArrayList<>(
                    session.context.getConfiguration().getUserSettings().getFxMatrixConfig().getCurrencies());
            expected.add("NZD");
            // The editor's first text field is taken as the currency entry.
            findBelow(editor, JTextField.class).setText("nzd");
            button(editor, Language.translate("Add")).doClick();
            // the window's OK applies its pages
            panel.apply(true);
            assertEquals(expected,
                    session.context.getConfiguration().getUserSettings().getFxMatrixConfig().getCurrencies());
        }
    }

    /**
     * Returns the first button, depth-first, whose text equals the given text exactly, or null if
     * none does.
     */
    private static AbstractButton button(Container container, String text) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
