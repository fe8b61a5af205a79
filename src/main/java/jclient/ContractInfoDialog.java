package jclient;

public class ContractInfoDialog {
}
