package jclient;

public class ContractInfo {
}
