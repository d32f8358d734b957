/*
 * Value type for one session: the session ids, index, event timestamp, data collection status and
 * installation id. equals, hashCode and toString all use the same six fields in the same order, as
 * a Kotlin data class would.
 */
package unnamed;

public final class SessionInfo {
   public String sessionId;
   public String firstSessionId;
   public int sessionIndex;
   public long eventTimestampUs;
   public DataCollectionStatus dataCollectionStatus;
   public String firebaseInstallationId;

   public final boolean equals(Object other) {
      // result starts true so that the same object is equal without comparing fields. Any type or
      // field mismatch falls through to false.
      boolean result = true;
      if (this != other) {
         if (other instanceof SessionInfo) {
            SessionInfo info = (SessionInfo)other;
            // firstSessionId is compared through ByteTextUtil.areEqual, while every other
            // reference field uses its own equals, so those must be non-null on this instance.
            if (this.sessionId.equals(info.sessionId) && ByteTextUtil.areEqual(this.firstSessionId, info.firstSessionId) && this.sessionIndex == info.sessionIndex && this.eventTimestampUs == info.eventTimestampUs && this.dataCollectionStatus.equals(info.dataCollectionStatus) && this.firebaseInstallationId.equals(info.firebaseInstallationId)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   public final int hashCode() {
      int sessionIdHash = this.sessionId.hashCode();
      int firstSessionIdHash = this.firstSessionId.hashCode();
      int sessionIndexHash = Integer.hashCode(this.sessionIndex);
      int timestampHash = Long.hashCode(this.eventTimestampUs);
      int statusHash = this.dataCollectionStatus.hashCode();
      // The standard 31-multiplier chain, overflowing as int. With hashes a through f in field
      // order, the result is ((((a*31+b)*31+c)*31+d)*31+e)*31+f, so field order matters.
      return ((((sessionIdHash * 31 + firstSessionIdHash) * 31 + sessionIndexHash) * 31 + timestampHash) * 31 + statusHash) * 31 + this.firebaseInstallationId.hashCode();
   }

   /**
    * Produces, for example, SessionInfo(sessionId=…, firstSessionId=…, sessionIndex=0, …), with
    * the fields in declaration order.
    */
   public final String toString() {
      DataCollectionStatus status = this.dataCollectionStatus;
      StringBuilder builder = new StringBuilder("SessionInfo(sessionId=");
      builder.append(this.sessionId);
      builder.append(", firstSessionId=");
      builder.append(this.firstSessionId);
      builder.append(", sessionIndex=");
      builder.append(this.sessionIndex);
      builder.append(", eventTimestampUs=");
      builder.append(this.eventTimestampUs);
      builder.append(", dataCollectionStatus=");
      builder.append(status);
      builder.append(", firebaseInstallationId=");
      builder.append(this.firebaseInstallationId);
      builder.append(')');
      return builder.toString();
   }
}
