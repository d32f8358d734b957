package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Each field is written under a fixed number. Changing a number changes which slot a reader sees
 * the value in.
 */
public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(21);
    public String id;
    public String name;
    public String url;
    public String description;
    public long startTime;
    public long endTime;
    public String tag;
    public boolean enabled;
    public boolean hidden;
    public long timestamp;
    public String title;
    public long sizeBytes;
    public long lastModified;
    public int priority;
    public boolean locked;
    public boolean flagged;
    public String category;
    public Boolean remoteFlag;
    public long expiry;
    public List labels;
    public String note;
    public String extraA;
    public String extraB;
    public String extraC;
    public boolean visible;
    public long revision;
    public int count;
    public String extra;
    public int level;
    public long limit;

    public ParcelableRecord(String id, String name, String URL, long personName, String requestType, long uid,
                            long gaiaId, String fifeUrl, boolean obfuscatedGaiaId, boolean isPlusPage, String photoUrl, long coverUrl,
                            int circledCount, boolean hasAnyApp, boolean inCircles, String CoverObject, Boolean coverPhotoId, long profileUrl,
                            List personExtraInfo, String isPlusUser, String gayla, String albumId, boolean visibility, long etag,
                            int result, String mediaSource, int idx, long autoDownloadedTimestamp) {
        // The check on id runs before any field is assigned.
        Preconditions.e(id);
        this.id = id;
        // An empty name is stored as null.
        this.name = TextUtils.isEmpty(name) ? null : name;
        this.url = URL;
        // Arguments do not follow field order. For example, the fourth argument goes to timestamp
        // and the fifth to description.
        this.timestamp = personName;
        this.description = requestType;
        this.startTime = uid;
        this.endTime = gaiaId;
        this.tag = fifeUrl;
        this.enabled = obfuscatedGaiaId;
        this.hidden = isPlusPage;
        this.title = photoUrl;
        // sizeBytes is always 0 and note is always null after this constructor; no argument feeds
        // them.
        this.sizeBytes = 0;
        this.lastModified = coverUrl;
        this.priority = circledCount;
        this.locked = hasAnyApp;
        this.flagged = inCircles;
        this.category = CoverObject;
        this.remoteFlag = coverPhotoId;
        this.expiry = profileUrl;
        this.labels = personExtraInfo;
        this.note = null;
        this.extraA = isPlusUser;
        this.extraB = gayla;
        this.extraC = albumId;
        this.visible = visibility;
        this.revision = etag;
        this.count = result;
        this.extra = mediaSource;
        this.level = idx;
        this.limit = autoDownloadedTimestamp;
    }

    public ParcelableRecord() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // D opens the outer header and returns its position. H closes it at the end, so every
        // field must be written between the two calls.
        int j = SafeParcelWriter.beginObjectHeader(out, 20293);
        SafeParcelWriter.writeString(out, 2, id);
        SafeParcelWriter.writeString(out, 3, name);
        SafeParcelWriter.writeString(out, 4, url);
        SafeParcelWriter.writeString(out, 5, description);
        long value = startTime;
        // Each fixed-size field writes a header with its number and byte size, 8 for long and 4
        // for int or boolean, followed by the value.
        SafeParcelWriter.writeHeader(out, 6, 8);
        out.writeLong(value);
        value = endTime;
        SafeParcelWriter.writeHeader(out, 7, 8);
        out.writeLong(value);
        SafeParcelWriter.writeString(out, 8, tag);
        boolean flag1 = enabled;
        SafeParcelWriter.writeHeader(out, 9, 4);
        // Booleans are written as the ints 1 or 0.
        int i10 = flag1 ? 1 : 0;
        out.writeInt(i10);
        boolean z2 = hidden;
        SafeParcelWriter.writeHeader(out, 10, 4);
        int i11 = z2 ? 1 : 0;
        out.writeInt(i11);
        long j11 = timestamp;
        SafeParcelWriter.writeHeader(out, 11, 8);
        out.writeLong(j11);
        SafeParcelWriter.writeString(out, 12, title);
        long photoUrl = sizeBytes;
        SafeParcelWriter.writeHeader(out, 13, 8);
        out.writeLong(photoUrl);
        long coverUrl = lastModified;
        SafeParcelWriter.writeHeader(out, 14, 8);
        out.writeLong(coverUrl);
        int p = priority;
        SafeParcelWriter.writeHeader(out, 15, 4);
        out.writeInt(p);
        boolean s = locked;
        SafeParcelWriter.writeHeader(out, 16, 4);
        int i = s ? 1 : 0;
        out.writeInt(i);
        boolean inCircles = flagged;
        // Field numbers 17, 20 and 33 are never written.
        SafeParcelWriter.writeHeader(out, 18, 4);
        int i2 = inCircles ? 1 : 0;
        out.writeInt(i2);
        SafeParcelWriter.writeString(out, 19, category);
        Boolean coverPhotoId = remoteFlag;
        // A null remoteFlag omits field 21 entirely, so a reader can tell null apart from false.
        if (coverPhotoId != null) {
            SafeParcelWriter.writeHeader(out, 21, 4);
            boolean z = coverPhotoId;
            int i3 = z ? 1 : 0;
            out.writeInt(i3);
        }
        long profileUrl = expiry;
        SafeParcelWriter.writeHeader(out, 22, 8);
        out.writeLong(profileUrl);
        List personExtraInfo = labels;
        if (personExtraInfo != null) {
            // The list is wrapped between D and H under number 23. A null list omits the field.
            int i6 = SafeParcelWriter.beginObjectHeader(out, 23);
            out.writeStringList(personExtraInfo);
            SafeParcelWriter.finishObjectHeader(out, i6);
        }
        SafeParcelWriter.writeString(out, 24, note);
        SafeParcelWriter.writeString(out, 25, extraA);
        SafeParcelWriter.writeString(out, 26, extraB);
        SafeParcelWriter.writeString(out, 27, extraC);
        boolean gayla = visible;
        SafeParcelWriter.writeHeader(out, 28, 4);
        int i8 = gayla ? 1 : 0;
        out.writeInt(i8);
        long albumId = revision;
        SafeParcelWriter.writeHeader(out, 29, 8);
        out.writeLong(albumId);
        int i9 = count;
        SafeParcelWriter.writeHeader(out, 30, 4);
        out.writeInt(i9);
        SafeParcelWriter.writeString(out, 31, extra);
        int etag = level;
        SafeParcelWriter.writeHeader(out, 32, 4);
        out.writeInt(etag);
        long isPlusUser = limit;
        SafeParcelWriter.writeHeader(out, 34, 8);
        out.writeLong(isPlusUser);
        SafeParcelWriter.finishObjectHeader(out, j);
    }
}
