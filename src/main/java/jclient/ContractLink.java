package jclient;

public class ContractLink {
}
