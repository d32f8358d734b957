package sic.nzb.app;

import unnamed.BaseFileProvider;

public class GenericFileProvider extends BaseFileProvider {
    public GenericFileProvider() {
        // Gives each provider instance its own fresh lock object.
        this.lock = new Object();
    }
}
