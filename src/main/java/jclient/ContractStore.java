package jclient;

public class ContractStore {
}
