/*
 * Writes a string list and a text value into a Parcel as a safe-parcel object, with field 1
 * holding the list and field 2 holding the text.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

public final class StringListParcelable extends AbstractSafeParcelable {
   public ArrayList strings;
   public String text;

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(out, 20293);
      // When strings is null, field 1 is left out entirely rather than written empty.
      if (strings != null) {
         int listHeader = SafeParcelWriter.beginObjectHeader(out, 1);
         out.writeStringList(strings);
         SafeParcelWriter.finishObjectHeader(out, listHeader);
      }

      SafeParcelWriter.writeString(out, 2, this.text);
      SafeParcelWriter.finishObjectHeader(out, header);
   }

   public static final Parcelable.Creator<StringListParcelable> CREATOR = new ParcelCreator(0);
}
