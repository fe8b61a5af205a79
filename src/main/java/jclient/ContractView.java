package jclient;

public class ContractView {
}
