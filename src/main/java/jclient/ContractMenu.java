package jclient;

public class ContractMenu {
}
