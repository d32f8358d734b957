// Stand-in for Play Billing's shaded protobuf InvalidProtocolBufferException.InvalidWireTypeException (zzfe);
// see BillingClient. Only what UnknownFields uses.
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public class zzfe extends IOException {
    public zzfe(String message) {
        super(message);
    }
}
