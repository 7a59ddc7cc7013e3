/*
 * Defines a chain of byte-array transforms in which each stage points to the stage before it.
 * applyChain runs the earlier stages first and then this stage's process, so building C on top of
 * B on top of A yields C(B(A(input))). A stage made with the no-argument constructor has no
 * previous stage and starts a chain.
 */
package app.launcher;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class TransformStage {
    public TransformStage previous;

    public TransformStage(TransformStage prev) {
        previous = prev;
    }

    public TransformStage() {
    }

    public abstract byte[] process(byte[] input) throws
            CertificateException,
            NoSuchAlgorithmException,
            IOException,
            BadPaddingException,
            javax.crypto.IllegalBlockSizeException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidKeySpecException;

    public final byte[] applyChain(byte[] input) throws
            CertificateException,
            NoSuchAlgorithmException,
            IOException,
            BadPaddingException,
            javax.crypto.IllegalBlockSizeException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidKeySpecException {
        // The recursion ends at the first stage, whose previous is null; each stage gets the
        // output of the one before it.
        if (previous != null) {
            input = previous.applyChain(input);
        }

        return process(input);
    }
}
