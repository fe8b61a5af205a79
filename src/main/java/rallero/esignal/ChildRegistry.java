package rallero.esignal;

/**
 * The depth handler the eSignal feed is given: it takes the depth books as they change.
 */
interface ChildRegistry extends IMarketDepthData
{
}
