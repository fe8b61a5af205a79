package trader.alert.wizard;

import elrelin.RegistrationDelegate;

/** Registers the contract menu of a contract page on behalf of the page. */
class ContractMenuDelegate implements RegistrationDelegate {
    /**
     * The page it registers for; the same page for its whole life.
     */
    final ContractPageBase page;

    ContractMenuDelegate(ContractPageBase page) {
        this.page = page;
    }
}
