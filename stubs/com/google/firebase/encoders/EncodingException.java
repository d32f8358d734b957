// Stand-in for firebase-encoders' com.google.firebase.encoders.EncodingException (served by no
// registry this build uses). Only what the encoders of package unnamed throw.
package com.google.firebase.encoders;

import java.io.IOException;

public final class EncodingException extends IOException {
    public EncodingException(String message) {
        super(message);
    }
}
