package optionmodel;

public class OptionModelValues {
}
