package jclient;

public class ContractSearcher {
}
