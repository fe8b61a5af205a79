package jclient;

public class AccountUnderlyer {
}
