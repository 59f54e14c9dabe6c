/*
 * Parses a Base64 packet whose decoded bytes form a little-endian header, then decrypts the
 * trailing block into JSON. The header holds four unsigned bytes joined into a string, then a
 * version byte, a long, a key, and an int offset `ps`. The IV and payload start `ps` bytes after
 * that header. The constructor first assumes a 32-byte key; if a copy runs out of bounds, it
 * re-reads the same bytes with a 48-byte key. `decryptJson` then decrypts the payload with a key
 * from the caller and parses the result as JSON.
 */
package com.caldefen.android;

import com.caldefen.android.internal.vguard.util.Utility;
import com.caldefen.android.vguard.VGException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptedPacket {
    public static int mask = 221;
    public static final byte[] table = {};
    public byte[] iv = new byte[16];
    public byte[] key;
    public JSONObject json;
    public String header;
    public byte[] payload;
    public int ps;
    public long st;
    public byte version;

    public EncryptedPacket(byte[] data) throws VGException {
        // The last two bytes of the input are dropped before Base64 decoding.
        final byte[] internalEncrypted = CryptoBuilder.base64Decode(Arrays.copyOfRange(data, 0, data.length - 2));
        try {
            final ByteBuffer buffer = ByteBuffer.wrap(internalEncrypted);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            this.key = new byte[32];
            // Each `get() & 255` reads one byte as an unsigned value from 0 to 255, so a stored
            // byte of -1 appears as 255.
            this.header = new StringBuilder().append(buffer.get() & 255).append(decodeString(mask & 362, table[3], 27)).append(buffer.get() & 255).append(decodeString(mask & 362, table[3], 27)).append(buffer.get() & 255).append(decodeString(mask & 362, table[3], 27)).append(buffer.get() & 255).toString();
            this.version = buffer.get();
            // Fixed offsets: 4 header bytes, 1 version byte and 8 bytes for the long end at 13;
            // the 32-byte key ends at 45; the int ends at 49, which is the 49 added to `ps` below.
            this.st = buffer.getLong();
            buffer.get(this.key);
            this.ps = buffer.getInt();
            // The IV is read from the same offset where the payload starts, so the payload keeps
            // the IV as its first 16 bytes, which is the layout `CryptoBuilder.decrypt` expects.
            System.arraycopy(internalEncrypted, this.ps + 49, this.iv, 0, this.iv.length);
            // For example, with 200 decoded bytes and `ps` 10, the payload starts at 59 and is 141
            // bytes long.
            this.payload = new byte[(internalEncrypted.length - (this.ps + 49))];
            System.arraycopy(internalEncrypted, this.ps + 49, this.payload, 0, this.payload.length);
        } catch (final ArrayIndexOutOfBoundsException e) {
            // Falls back to the layout with a 48-byte key.
            final ByteBuffer buffer2 = ByteBuffer.wrap(internalEncrypted);
            buffer2.order(ByteOrder.LITTLE_ENDIAN);
            this.key = new byte[48];
            this.header = new StringBuilder().append(buffer2.get() & 255).append(decodeString(mask & 362, table[3], 27)).append(buffer2.get() & 255).append(decodeString(mask & 362, table[3], 27)).append(buffer2.get() & 255).append(decodeString(mask & 362, table[3], 27)).append(buffer2.get() & 255).toString();
            this.version = buffer2.get();
            this.st = buffer2.getLong();
            buffer2.get(this.key);
            this.ps = buffer2.getInt();
            // 65 is 13 header bytes plus the 48-byte key plus the 4-byte int.
            System.arraycopy(internalEncrypted, this.ps + 65, this.iv, 0, this.iv.length);
            this.payload = new byte[(internalEncrypted.length - (this.ps + 65))];
            System.arraycopy(internalEncrypted, this.ps + 65, this.payload, 0, this.payload.length);
        }
        decodeString(table[0] + 1, mask & 7, 42);
        decodeString(table[5], table[5] + 5, table[0]);
        decodeString(table[0] + 1, mask & 7, 42);
        decodeString(table[12], -table[41], -table[41] | 17);
        decodeString(table[0] + 1, mask & 7, 42);
        decodeString(table[31], table[5], table[12]);
        decodeString(table[0] + 1, mask & 7, 42);
        decodeString(table[30], -table[4], table[2]);
        final String encodeToString = new String(Utility.encode(this.key));
        decodeString(table[0] + 1, mask & 7, 42);
        decodeString(table[12], table[42], table[5]);
        decodeString(table[0] + 1, mask & 7, 42);
        decodeString(table[3], -table[41], table[35]);
        final String encodeToString2 = new String(Utility.encode(this.iv));
    }

    // Rebuilds an interned string from successive deltas in the table.
    public static String decodeString(int valueOffset, int lengthOffset, int indexOffset) {
        // Builds `14 - lengthOffset` bytes: the first is `118 - valueOffset`, and each later byte
        // adds the next table entry, starting at index `indexOffset + 4`; for instance,
        // `lengthOffset` 11 gives three characters.
        final byte[] chars = new byte[(14 - lengthOffset)];
        int pos = 0;
        int index = indexOffset + 4;
        int value = 118 - valueOffset;
        while (true) {
            chars[pos] = (byte) value;
            final boolean last = pos == chars.length + -1;
            if (last) {
                // The hibyte constructor with 0 maps each byte to a char from 0 to 255, with no
                // charset lookup.
                return new String(chars, 0).intern();
            }
            value = value + table[index];
            pos++;
            index++;
        }
    }

    public final JSONObject decryptJson(byte[] key) {
        // The whole payload, with its leading IV, goes to `decrypt`, which splits it again.
        final byte[] decryptedPayload = CryptoBuilder.decrypt(this.payload, key);
        try {
            this.json = new JSONObject(new String(decryptedPayload, decodeString(table[0] - 1, -table[4], table[46] + 1)));
        } catch (JSONException | UnsupportedEncodingException e) {
            decodeString(table[0] + 1, mask & 7, 42);
            decodeString(table[0] + 1, mask & 7, 42);
        }
        return this.json;
    }
}
