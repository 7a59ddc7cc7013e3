package gg;

/**
 * Reads big-endian values from a byte array.
 */
public final class ByteInput {
    private final byte[] data;
    private int pos;

    public ByteInput(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public int remaining() {
        return data.length - pos;
    }

    public int readInt() {
        if (remaining() < 4) {
            throw new IllegalStateException("end of data");
        }
        int value = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16) | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
        pos += 4;
        return value;
    }

    public byte[] readBytes(int length) {
        if (length < 0 || remaining() < length) {
            throw new IllegalStateException("end of data");
        }
        byte[] out = new byte[length];
        System.arraycopy(data, pos, out, 0, length);
        pos += length;
        return out;
    }
}
