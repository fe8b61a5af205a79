package jclient;

public class ContractSelectMenu {
    private elrelin.RegistrationDelegate registrationDelegate;
    private jclient.selectmenu.ContractMenuFlavour contractMenuFlavour;

    public ContractSelectMenu() {
    }

    public ContractSelectMenu(elrelin.RegistrationDelegate registrationDelegate, jclient.selectmenu.ContractMenuFlavour contractMenuFlavour) {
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
