/*
 * Value type keyed only by sessionId. equals compares sessionId through ByteTextUtil.areEqual,
 * hashCode uses the String hash with 0 for null, and toString prints the id.
 */
package unnamed;

/**
 * <p>Data class representing information that we have for each session.
 */
public final class SessionData {
    public String sessionId;
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof SessionData) {
            SessionData other = (SessionData) obj;

            // Any field added later must be compared here and hashed below, to keep equals and
            // hashCode consistent.
            if (!ByteTextUtil.areEqual(sessionId, other.sessionId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return sessionId == null ? 0 : sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ')';
    }
}
