package jclient;

public class RegistrationTarget {
}
