package jclient;

/** The contract menu under the name the integrated ticket's header uses. */
public class ContractSelectMenu extends ContractMenu {

    public ContractSelectMenu() {
    }

    /**
     * Adds nothing to ContractMenu; both constructors only hand over to it.
     */
    public ContractSelectMenu(elrelin.RegistrationDelegate registrationDelegate, jclient.selectmenu.ContractMenuFlavour contractMenuFlavour) {
        super(registrationDelegate, contractMenuFlavour);
    }
}
