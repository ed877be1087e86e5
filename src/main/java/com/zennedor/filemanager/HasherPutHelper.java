/*
 * Static helpers that each pass one value to the matching put method of a Guava Hasher and return
 * what that call returns, so calls can be chained on the result. Each helper only forwards to the
 * Hasher, so bytes reach the hash in the order the helpers are called.
 */
package com.zennedor.filemanager;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherPutHelper {
    public static PrimitiveSink putBoolean(Hasher hasher, boolean value) {
        return hasher.putBoolean(value);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    /**
     * Feeds the buffer's remaining bytes, from its position up to its limit, into the hasher.
     */
    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes(byteBuffer);
    }

    public static PrimitiveSink putByteArray(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * Feeds only the slice starting at offset. For example, offset 2 and length 3 feed indices 2,
     * 3 and 4, and Guava rejects a range that runs past the array.
     */
    public static PrimitiveSink putByteArrayRange(Hasher hasher, byte[] bytes, int offset, int length) {
        return hasher.putBytes(bytes, offset, length);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble(d);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat(f);
    }

    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt(i);
    }

    public static PrimitiveSink putLong(Hasher hasher, long value) {
        return hasher.putLong(value);
    }

    public static PrimitiveSink putShort(Hasher hasher, short s) {
        return hasher.putShort(s);
    }

    /**
     * Encodes the text with the given charset before hashing, so the same text hashed with
     * different charsets can give different hashes.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    /**
     * Feeds each char as two bytes without any charset encoding, so the result differs from
     * putString for the same text.
     */
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }
}
