package optionmodel;

public class OptionModel {

    private static OptionModel instance;

    public OptionModel() {
        instance = this;
    }

    /** The model that the application factory created last. */
    public static OptionModel getInstance() {
        return instance;
    }
}
