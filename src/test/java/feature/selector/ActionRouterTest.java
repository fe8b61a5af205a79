package feature.selector;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.MainFrame;

import org.junit.Test;

/** Switching a feature on or off runs the actions bound to it: hide when off, show when on. */
public class ActionRouterTest {

    private final List<String> ran = new CopyOnWriteArrayList<>();

    private Action recording(String name) {
        return new AbstractAction(name) {
            public void actionPerformed(ActionEvent e) {
                ran.add(name);
            }
        };
    }

    /**
     * Two empty round trips, so work the router posts, and any it posts in turn, has run.
     */
    private static void settle() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void turningTheWorkspaceManagerOffHidesItAndOnShowsItAgain() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext context = AppContext.getInstance();
        if (context.getFeatures() == null) {
            context.setFeatures(new trader.common.factory.ApplicationFactory());
        }
        // A fresh feature manager; the earlier manager and main frame are restored in the finally
        // block.
        FeatureManager features = new FeatureManager(context);
        FeatureManager previousFeatures = context.getFeatureManager();
        MainFrame previousFrame = AppContext.getMainFrame();
        context.setFeatureManager(features);
        MainFrame frame = new MainFrame("test");
        // Recording actions stand in for the real hide and show, so the test sees which ones ran.
        frame.setHideWorkspaceAction(recording("hide workspace"));
        frame.setShowWorkspaceAction(recording("show workspace"));
        frame.getRapidOrderEntry().setHideAction(recording("hide rapid"));
        frame.getRapidOrderEntry().setShowAction(recording("show rapid"));
        context.setMainFrame(frame);
        ActionRouter router = new ActionRouter(context);
        try {
            // Turned on first and the record cleared, so only the actions of the following switch
            // are checked.
            features.enable(TradingFeatures.workspaceManager);
            settle();
            ran.clear();
            features.disableFeature(TradingFeatures.workspaceManager);
            settle();
            // Only the workspace action runs; the rapid order entry actions stay untouched.
            assertEquals("[hide workspace]", ran.toString());
            ran.clear();
            features.enable(TradingFeatures.workspaceManager);
            settle();
            assertEquals("[show workspace]", ran.toString());
        } finally {
            // Disposed first, so the router does not react to the features and frame being
            // restored.
            router.dispose();
            context.setFeatureManager(previousFeatures);
            context.setMainFrame(previousFrame);
            frame.dispose();
        }
    }
}
