package jclient;

public class ContractDetails {
}
