/*
 * Empty FileProvider subclass; all file-sharing behavior comes from FileProvider.
 */
package sic.nzb.app;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
    public GenericFileProvider() {
    }
}
