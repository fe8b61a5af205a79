package jclient;

public class ContractMenu {
    private elrelin.RegistrationDelegate registrationDelegate;
    private jclient.selectmenu.ContractMenuFlavour contractMenuFlavour;

    public ContractMenu() {
    }

    public ContractMenu(elrelin.RegistrationDelegate registrationDelegate, jclient.selectmenu.ContractMenuFlavour contractMenuFlavour) {
        this.registrationDelegate = registrationDelegate;
        this.contractMenuFlavour = contractMenuFlavour;
    }

    public elrelin.RegistrationDelegate getRegistrationDelegate() {
        return registrationDelegate;
    }

    public jclient.selectmenu.ContractMenuFlavour getContractMenuFlavour() {
        return contractMenuFlavour;
    }
}
