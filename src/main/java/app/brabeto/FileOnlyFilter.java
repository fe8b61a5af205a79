/*
 * Accepts a path only when it is a regular file and the wrapped portfolio file filter also accepts
 * it, so directories are rejected without consulting that filter.
 */
package app.brabeto;

import java.io.File;
import java.io.FileFilter;

class FileOnlyFilter implements FileFilter
{
    final PortfolioLoader loader;
    final PortfolioFileFilter filter;
    
    FileOnlyFilter(final PortfolioLoader loader, final PortfolioFileFilter filter) {
        this.loader = loader;
        this.filter = filter;
    }
    
    @Override
    public boolean accept(final File file) {
        return file.isFile() && this.filter.accept(file);
    }
}
