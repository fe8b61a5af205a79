package jcolumn;

public class ArLayout {
}
