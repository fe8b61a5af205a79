package jclient;

public class ContractPanel {
}
