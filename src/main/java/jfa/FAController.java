package jfa;

public class FAController {
}
