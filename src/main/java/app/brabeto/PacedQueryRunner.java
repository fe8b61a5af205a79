/*
 * Handles one timeout of the importer's pacer timer. If any queries remain, it sends the next one,
 * advances the shared index and updates the progress monitor. It then restarts the pacer only
 * while queries remain and the user has not canceled, so queries go out one per tick. The loop
 * body always reaches the return on its first pass.
 */
package app.brabeto;

import jutils.StringUtils;

class PacedQueryRunner implements Runnable
{
    final PortfolioImporter importer;
    
    PacedQueryRunner(final PortfolioImporter importer) {
        this.importer = importer;
    }
    
    @Override
    public void run() {
        StringUtils.log("PfImporte: Pacer Timer out");
        while (true) {
            // Once the index reaches the query count, nothing is sent and the pacer is not
            // restarted.
            if (PortfolioImporter.getQueryIndex(this.importer) >= PortfolioImporter.getQueries(this.importer).size()) {
                StringUtils.log("PfImport: All Query Sent");
            }
            else {
                final PositionQuery queryRequest = (PositionQuery) PortfolioImporter.getQueries(this.importer)
                        .get(PortfolioImporter.getQueryIndex(this.importer));
                queryRequest.send();
                PortfolioImporter.incrementQueryIndex(this.importer);
                // Progress equals the number of queries sent so far, for example 3 right after the
                // third query.
                PortfolioImporter.getProgressMonitor(this.importer).setProgress(PortfolioImporter.getQueryIndex(this.importer));
                PortfolioImporter.getProgressMonitor(this.importer).setNote("Querying " + queryRequest.getName());
                StringUtils.log("PfImporte: Querying " + queryRequest.getName());
                // one query per pacer tick
                if (PortfolioImporter.getQueryIndex(this.importer) % 1 != 0) {
                    continue;
                }
            }
            StringUtils.log("PfImporte: Query Block Sent");
            // Rearming the pacer here is what schedules the next query; without it the import
            // stops after this one.
            if (PortfolioImporter.getQueryIndex(this.importer) < PortfolioImporter.getQueries(this.importer).size()
                    && !PortfolioImporter.getProgressMonitor(this.importer).isCanceled()) {
                StringUtils.log("PfImport: restart Pacer Timer");
                PortfolioImporter.getPacer(this.importer).restart();
            }
            return;
        }
    }
}
