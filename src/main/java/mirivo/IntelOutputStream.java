/*
 * Writes little-endian ints and zero-terminated strings by encoding big-endian into a reused
 * buffer and reversing the four bytes.
 */
package mirivo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class IntelOutputStream extends DataOutputStream {
    public IntelOutputStream(OutputStream out) {
        super(out);
    }

    private ByteArrayOutputStream BAOS = new ByteArrayOutputStream();
    private DataOutputStream DOS = new DataOutputStream(BAOS);
    public void writeIntelInt(int i) throws IOException {
        BAOS.reset();
	DOS.writeInt(i);
	DOS.flush();
	byte[] ba = BAOS.toByteArray();
	if (ba.length != 4) {
	    System.err.println("Writing int: " + ba.length);
	    System.exit(0);
	}
	// 1 encodes as 00 00 00 01 and goes out as 01 00 00 00.
	byte temp = ba[0];
	ba[0] = ba[3];
	ba[3] = temp;
	temp = ba[1];
	ba[1] = ba[2];
	ba[2] = temp;
                    
        write(ba, 0, ba.length);
    }
    
    public void writeIntelString(String s) throws IOException {
        // The prefix counts the zero byte, and writeBytes keeps only the low byte of each char, so
        // "hi" goes out as 03 00 00 00, then h, i, 0.
        writeIntelInt(s.length() + 1);
	writeBytes(s);
	writeByte(0);
    }
}
