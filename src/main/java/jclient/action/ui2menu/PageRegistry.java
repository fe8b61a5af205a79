package jclient.action.ui2menu;

import jclient.action.ActionPage;

/**
 * The pages a trading window offers in its menus, as a service of the window.
 */
public class PageRegistry {
    private final ActionPage accountPage;

    public PageRegistry(ActionPage accountPage) {
        this.accountPage = accountPage;
    }

    /**
     * Fixed at construction; the registry holds only the account page.
     */
    public ActionPage getAccountPage() {
        return accountPage;
    }
}
