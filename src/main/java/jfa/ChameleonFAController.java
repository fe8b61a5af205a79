package jfa;

public class ChameleonFAController {
}
