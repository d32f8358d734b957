/*
 * Wraps a Bundle as a parcelable value with accessors for its "value" and "currency" keys.
 * getValue boxes Bundle.getDouble, which yields 0.0 when the key is missing. iterator walks the
 * bundle's key set through a BundleKeyIterator. writeToParcel writes a copy of the bundle as field
 * 2 inside an object header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class MoneyAmount extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<MoneyAmount> CREATOR = new ParcelCreatorFactory(11);
    public final Bundle extras;

    public MoneyAmount(Bundle extras) {
        this.extras = extras;
    }

    public final Double getValue() {
        // A missing or non-double "value" entry comes back as 0.0, never null, despite the boxed
        // return type.
        return extras.getDouble("value");
    }

    public final Bundle copyBundle() {
        // Returns a fresh Bundle, so changes to the result leave extras untouched.
        return new Bundle(this.extras);
    }

    public final String getCurrency() {
        return this.extras.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        BundleKeyIterator bundleKeyIterator = new BundleKeyIterator(1);
        bundleKeyIterator.source = this.extras.keySet().iterator();
        // Publishes the iterator only after its source is set.
        VarHandle.storeStoreFence();
        return bundleKeyIterator;
    }

    @Override
    public final String toString() {
        return this.extras.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must reach finishObjectHeader after all fields are written.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, copyBundle());
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
