package jclient;

public class ContractSelectMenu {
}
