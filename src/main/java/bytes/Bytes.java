/*
 * Immutable holder for a byte array. wrap and wrapRange copy the given bytes into a private array,
 * and copyBytes hands out a fresh copy. Equality and hashing compare contents rather than
 * identity.
 */
package bytes;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class Bytes {
  private final byte[] bytes;

  /**
   * Copies i2 bytes starting at offset i, so later changes to the caller's array do not reach this
   * object; a range outside bArr makes arraycopy throw.
   */
  private Bytes(byte[] bArr, int i, int i2) {
    byte[] bArr2 = new byte[i2];
    this.bytes = bArr2;
    System.arraycopy(bArr, i, bArr2, 0, i2);
  }

  public static Bytes wrap(byte[] bArr) {
    if (bArr != null) {
      return wrapRange(bArr, 0, bArr.length);
    }
    throw new NullPointerException("data must be non-null");
  }

  public static Bytes wrapRange(byte[] bArr, int i, int i2) {
    if (bArr != null) {
      return new Bytes(bArr, i, i2);
    }
    throw new NullPointerException("data must be non-null");
  }

  /**
   * Returns a new array on each call, so callers cannot change the stored bytes.
   */
  public byte[] copyBytes() {
    byte[] bArr = this.bytes;
    byte[] bArr2 = new byte[bArr.length];
    System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
    return bArr2;
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof Bytes)) {
      return false;
    }
    return Arrays.equals(((Bytes) obj).bytes, this.bytes);
  }

  public int hashCode() {
    return Arrays.hashCode(this.bytes);
  }

  public String toString() {
    return "Bytes(" + Hex.encode(this.bytes) + ")";
  }
}
