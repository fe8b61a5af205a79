package feature.company.issuer;

public class IssuerData {
}
