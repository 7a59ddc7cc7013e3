package gg;

import java.nio.charset.StandardCharsets;

/**
 * The Turing risk ticket stored on the device: a length-prefixed UTF-8 ticket string.
 */
public final class TuringInfo {
    public String ticket = "";

    public void read(ByteInput input) {
        int length = input.readInt();
        ticket = new String(input.readBytes(length), StandardCharsets.UTF_8);
    }
}
