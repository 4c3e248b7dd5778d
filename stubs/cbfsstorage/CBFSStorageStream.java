package cbfsstorage;

import java.io.IOException;

// Stand-in for CBFS Storage's file stream (the library is not served): reads one file of a vault from its bytes.
public class CBFSStorageStream {
    private final byte[] data;
    private int position;

    CBFSStorageStream(byte[] data) {
        this.data = data;
    }

    public long getLength() {
        return data.length;
    }

    public void setPosition(long position) {
        this.position = (int) Math.min(Math.max(position, 0), data.length);
    }

    // Reads up to count bytes from the current position; at the end, an empty array.
    public byte[] read(int count) {
        int n = Math.max(0, Math.min(count, data.length - position));
        byte[] out = new byte[n];
        System.arraycopy(data, position, out, 0, n);
        position += n;
        return out;
    }

    public void close() throws IOException {
        position = data.length;
    }
}
