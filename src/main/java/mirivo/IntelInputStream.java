/*
 * Reads little-endian ints and length-prefixed strings by reversing each four-byte group and
 * decoding it with a big-endian DataInputStream over a shared buffer.
 */
package mirivo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class IntelInputStream extends DataInputStream {
    public IntelInputStream(InputStream in) {
        super(in);
    }

    byte[] theBytes = new byte[4];
    private ByteArrayInputStream BAIS = new ByteArrayInputStream(theBytes);
    private DataInputStream DIS = new DataInputStream(BAIS);
    public int readIntelInt() throws IOException {
        // Bytes 01 00 00 00 become 00 00 00 01 and decode as 1; reset rewinds BAIS so DIS reads
        // the same four bytes each call.
        readFully(theBytes, 0, 4);
	byte temp = theBytes[0];
	theBytes[0] = theBytes[3];
	theBytes[3] = temp;
	temp = theBytes[1];
	theBytes[1] = theBytes[2];
	theBytes[2] = temp;
	
	BAIS.reset();
	return DIS.readInt();
    }
    
    public String readIntelString() throws IOException {
        int length = readIntelInt();
	System.err.println("length: " + length);
	if (length < 0 || length == Integer.MAX_VALUE)
	    throw new IOException("Invalid string length: " + length);
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	// Reads in chunks of at most 8192 bytes, so a huge length fails at end of stream instead of
	// allocating one huge array up front.
	byte[] chunk = new byte[Math.min(length, 8192)];
	int remaining = length;
	while (remaining > 0) {
	    int n = read(chunk, 0, Math.min(remaining, chunk.length));
	    if (n < 0)
	        throw new EOFException();
	    buf.write(chunk, 0, n);
	    remaining -= n;
	}
        byte[] b = new byte[length - 1];	// less the terminating zero
	System.arraycopy(buf.toByteArray(), 0, b, 0, length - 1);
	// Decodes with the platform default charset.
	return new String(b);
    }
}
