package jclient;

public class ContractQuery {
}
