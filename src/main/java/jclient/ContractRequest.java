package jclient;

public class ContractRequest {
}
