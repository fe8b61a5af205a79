package jclient;

public class AccountData {
}
