package feature.company;

public class CompanyFeatures {

    private static final CompanyFeatures INSTANCE = new CompanyFeatures();

    public static CompanyFeatures getInstance() {
        return INSTANCE;
    }
}
