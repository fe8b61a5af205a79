package jfix;

public class RoeAccount {
}
