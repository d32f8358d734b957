package unnamed;

// created by fm for MultiRoleHandler (firebase-datatransport event metadata: one key and value)
public final class MetadataEntry {
    public String key;
    public String value;
}
