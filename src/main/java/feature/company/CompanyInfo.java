package feature.company;

/**
 * What the fundamentals header shows of a company: its name and three lines below it.
 */
public class CompanyInfo {
    private String name;
    private String line2Text;
    private String line3Text;
    private String line4Text;

    /** The info of no company: it has no name, so it is never valid. */
    public static final CompanyInfo EMPTY = new CompanyInfo();

    public CompanyInfo() {
    }

    public CompanyInfo(String name, String line2Text, String line3Text, String line4Text) {
        this.name = name;
        this.line2Text = line2Text;
        this.line3Text = line3Text;
        this.line4Text = line4Text;
    }

    /**
     * Declared after the constructors but set before any constructor body runs, so every info is
     * company-based unless the flag is given.
     */
    private boolean companyBased = true;

    /**
     * @param companyBased whether the contract stands for a company, so that company data (such as
     *        fundamentals) applies to it
     */
    public CompanyInfo(boolean companyBased, String name, String line2Text, String line3Text, String line4Text) {
        this(name, line2Text, line3Text, line4Text);
        this.companyBased = companyBased;
    }

    public boolean isCompanyBased() {
        return companyBased;
    }

    /** An info is valid once it has a name. */
    public static boolean isValid(CompanyInfo info) {
        // An empty name is as invalid as no name; a name of only spaces still counts.
        return info != null && info.name != null && info.name.length() > 0;
    }

    /** Whether the company's data may be shown: the info is valid. */
    public boolean isAvailable() {
        // Availability looks at the name only, not at whether the info is company-based.
        return isValid(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLine2Text() {
        return line2Text;
    }

    public void setLine2Text(String line2Text) {
        this.line2Text = line2Text;
    }

    public String getLine3Text() {
        return line3Text;
    }

    public void setLine3Text(String line3Text) {
        this.line3Text = line3Text;
    }

    public String getLine4Text() {
        return line4Text;
    }

    public void setLine4Text(String line4Text) {
        this.line4Text = line4Text;
    }
}
