// Stand-in for Play Billing's shaded protobuf InvalidProtocolBufferException.InvalidWireTypeException (zzfe);
// Play Billing is served by no registry. Only what UnknownFields uses.
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public class zzfe extends IOException {
    public zzfe(String message) {
        super(message);
    }
}
