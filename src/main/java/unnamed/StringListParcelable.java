package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringListParcelable extends g0 {
   public ArrayList strings;
   public String text;

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int header = z80.beginObjectHeader(out, 20293);
      // strings is written under id 1 only when non-null. text is always written under id 2.
      if (strings != null) {
         int listHeader = z80.beginObjectHeader(out, 1);
         out.writeStringList(strings);
         z80.finishObjectHeader(out, listHeader);
      }

      z80.writeString(out, 2, this.text);
      z80.finishObjectHeader(out, header);
   }

   public static final Parcelable.Creator<StringListParcelable> CREATOR = new ParcelCreator(0);
}
