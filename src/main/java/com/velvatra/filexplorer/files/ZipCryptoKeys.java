/*
 * Holds the three 32-bit keys of a password-keyed stream cipher. initPassword resets the keys to
 * fixed seeds and feeds in each password character, updateKeys mixes one byte into all three keys,
 * and nextDecryptByte derives a keystream byte from the third. The keys belong to each object, so
 * reusing an object needs initPassword again.
 */
package com.velvatra.filexplorer.files;

public final class ZipCryptoKeys {
    /**
     * Shared lookup table filled once at class load; each entry is its index put through eight
     * shift steps, with the constant XOR-ed in whenever the low bit is set.
     */
    public static final int[] crcTable = new int[256];
    public final int[] keys = new int[3];

    static {
        for(int n = 0; n < 256; ++n) {
            int word = n;

            for(int k = 0; k < 8; ++k) {
                if ((word & 1) == 1) {
                    word = -306674912 ^ word >>> 1;
                } else {
                    word >>>= 1;
                }
            }

            crcTable[n] = word;
        }

    }

    public final void updateKeys(byte b) {
        this.keys[0] = ZipCryptoKeys.crcTable[(this.keys[0] ^ b) & 255] ^ this.keys[0] >>> 8;
        this.keys[1] = (this.keys[1] + (this.keys[0] & 255)) * 134775813 + 1;
        this.keys[2] = ZipCryptoKeys.crcTable[(this.keys[2] ^ (byte)(this.keys[1] >> 24)) & 255] ^ this.keys[2] >>> 8;
    }

    public final byte nextDecryptByte() {
        // Only bits 8 to 15 of the product are kept, and int overflow does not affect them because
        // they depend only on the product's low 16 bits.
        int temp = this.keys[2] | 2;
        return (byte)(temp * (temp ^ 1) >>> 8);
    }

    public final void initPassword(String password) {
        this.keys[0] = 305419896;
        this.keys[1] = 591751049;
        this.keys[2] = 878082192;

        for(int index = 0; index < password.length(); ++index) {
            // Each character keeps only its low 8 bits, so U+0141 is fed in as 0x41.
            this.updateKeys((byte)(password.charAt(index) & 255));
        }

    }
}
