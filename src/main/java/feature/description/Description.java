package feature.description;

public enum Description {
    EMPTY
}
