/*
 * Switches the file manager to a folder. It sets owner's currentDirectory first and then calls
 * refreshList, so the refresh already sees the new folder.
 */
package unnamed;

import java.io.File;

import org.openintents.filemanager.FileManagerActivity;

/** Loads a folder into the file manager: makes it current and starts the scan. */
public final class LoadTask {
    public final FileManagerActivity owner;

    public LoadTask(FileManagerActivity owner) {
        this.owner = owner;
    }

    public final void execute(File file) {
        owner.currentDirectory = file;
        owner.refreshList();
    }
}
