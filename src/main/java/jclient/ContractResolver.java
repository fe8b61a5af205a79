package jclient;

public class ContractResolver {
}
