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
      int header = SafeParcelWriter.D(out, 20293);
      ArrayList list;
      int listHeader;
      // strings is written under id 1 only when non-null. text is always written under id 2.
      if ((list = this.strings) != null) {
         listHeader = SafeParcelWriter.D(out, 1);
         out.writeStringList(list);
         SafeParcelWriter.H(out, listHeader);
      }

      SafeParcelWriter.x(out, 2, this.text);
      SafeParcelWriter.H(out, header);
   }

   public static final Parcelable.Creator<StringListParcelable> CREATOR = new ParcelCreator(0);
}
