/*
 * Saved view state that carries an extra Bundle. The parcel constructor reads the superclass state
 * and then the bundle, and writeToParcel writes them in that same order, which must stay matched.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SiteConfigureState extends ViewStateBase {

  public static final Parcelable.Creator<SiteConfigureState> CREATOR =
      new CreatorFactory(8);

  public Bundle bundle;

  public SiteConfigureState(Parcelable parcelable) {
    super(parcelable);
  }

  public SiteConfigureState(Parcel source, ClassLoader loader) {
    super(source, loader);
    bundle = source.readBundle(loader);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeBundle(bundle);
  }
}
