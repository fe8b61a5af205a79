package jclient;

public class AccountInfoSource {
}
