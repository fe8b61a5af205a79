package feature.configure.panels.custom;

import java.awt.Component;

/** Shows the help of the news source panel next to the help area clicked. */
class HelpCallback {

    final NewsSourcePanel panel;

    HelpCallback(NewsSourcePanel panel) {
        this.panel = panel;
    }

    void showHelp(Component helpArea) {
        // The help shown is that of the panel kept from construction.
        NewsSourcePanel.showHelp(panel, helpArea);
    }
}
