package jclient;

public class ContractFields {
}
