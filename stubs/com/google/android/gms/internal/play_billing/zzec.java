// Stand-in for Play Billing's shaded protobuf IOException (zzec: CodedOutputStream.OutOfSpaceException);
// see BillingClient. Only what UnknownFields uses.
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public class zzec extends IOException {
    public zzec(String message) {
        super(message);
    }
}
