package jfix;

public class AcctUtils {
}
