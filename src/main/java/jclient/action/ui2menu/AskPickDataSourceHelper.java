package jclient.action.ui2menu;

import jclient.AppContext;

import ji18n.Language;

/**
 * Shows the upgrade notice that introduces the new menus, once the main window is ready.
 */
class AskPickDataSourceHelper implements Runnable {
    /**
     * These are language keys looked up when the notice runs, not the text that is shown.
     */
    private static final String TITLE_KEY = "Upgrade_Notice";
    private static final String CONTENT_KEY = "Upgrade_Notice_UI2_Menus";

    private final AppContext app;

    AskPickDataSourceHelper(AppContext app) {
        this.app = app;
    }

    @Override
    public void run() {
        // The content comes first and the title second.
        UpgradeNoticeDialog dialog = new UpgradeNoticeDialog(app,
                Language.getString(CONTENT_KEY), Language.getString(TITLE_KEY));
        dialog.setVisible(true);
    }
}
