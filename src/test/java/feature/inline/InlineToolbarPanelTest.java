/*
 * Installs an InlineToolbarPanel whose feature has empty field and item hooks, checks that its
 * toolbar component ends up inside the panel, then uninstalls it.
 */
package feature.inline;

import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.details.order.ui.ChildRegistry;
import feature.details.order.ui.RenderContext;
import jclient.AppContext;

public class InlineToolbarPanelTest {

    @Test
    public void installPutsTheHideButtonOnThePanel() {
        // The panel needs an application context, so one is created only when getInstance returns
        // null; an instance left by another test is reused.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        InlineToolbarPanel panel = new InlineToolbarPanel();
        panel.setFeature(new InlineFeature(new InlineModelTest.TableInline()) {
            protected void initFields(ChildRegistry registry) { }
            protected void fillItems(RenderContext context, List items, List result) { }
        });
        panel.install();
        assertTrue(SwingUtilities.isDescendingFrom(panel.getToolbarComponent(), panel));
        panel.uninstall();
    }
}
