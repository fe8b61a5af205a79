package jclient;

public class ContractSpec {
}
