/*
 * An output stream that keeps no bytes and only adds up how many were written; ProtobufDataEncoder
 * uses it to measure a nested message before writing it.
 */
package proto;

import java.io.OutputStream;

public final class CountingStream extends OutputStream {
    public long count = 0;

    @Override
    public void write(int b) {
        this.count++;
    }

    @Override
    public void write(byte[] b) {
        this.count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // The off + len < 0 test catches int overflow.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += len;
    }
}
