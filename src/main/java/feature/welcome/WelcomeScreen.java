package feature.welcome;

import trader.workspace.predefined.PredefinedView;

/**
 * The welcome screen's steps that run while the main window is built.
 */
public class WelcomeScreen {

    private WelcomeScreen() {
    }

    /**
     * The task that prepares the layout under the welcome screen and then runs the callback;
     * null when there is no layout to prepare.
     */
    public static Runnable createTask(final PredefinedView layout, final Runnable callback) {
        // Callers must check for null: with no layout there is no task, and the callback does not
        // run.
        if (layout == null) {
            return null;
        }
        return new Runnable() {
            public void run() {
                // The step is recorded before the callback runs; a null callback is skipped.
                obtator.feature.welcome.WelcomeScreen.step("WelcomeScreen", "layout " + layout.getClass().getSimpleName());
                if (callback != null) {
                    callback.run();
                }
            }
        };
    }
}
