package feature.blotter;

/**
 * Marker that lets the leg report columns be created through their private constructors.
 */
class LegReportColumns$1 {
}
