package core;

public class ShellContract {
}
