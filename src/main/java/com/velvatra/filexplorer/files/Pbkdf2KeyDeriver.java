/*
 * Derives a key from a password with PBKDF2 over zip4j's MacBasedPRF. The password is encoded in
 * the configured charset and used as the HMAC key. For each output block, the salt plus a
 * big-endian block number is hashed iterations times, with every round XORed into the block.
 * Blocks are concatenated and cut to the requested length.
 */
package com.velvatra.filexplorer.files;

import net.lingala.zip4j.crypto.PBKDF2.MacBasedPRF;
import net.lingala.zip4j.crypto.PBKDF2.PBKDF2Parameters;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;

public final class Pbkdf2KeyDeriver {
	public final PBKDF2Parameters config;
	/**
	 * Created on the first deriveKey call and reused; init rekeys it with each call's password.
	 */
	public MacBasedPRF hmac;

	public Pbkdf2KeyDeriver(PBKDF2Parameters config) {
		this.config = config;
		hmac = null;
	}

	public final byte[] deriveKey(int keyLength, String password) {
		byte[] passwordBytes;
		PBKDF2Parameters settings = config;
		String charsetName = settings.getHashCharset();
		// A null password is encoded as an empty one.
		if(password == null) {
			password = "";
		}

		try {
			// Without a configured charset, the platform default encoding is used.
			if(charsetName == null) {
				passwordBytes = password.getBytes();
			}
			else {
				passwordBytes = password.getBytes(charsetName);
			}
		}
		catch(UnsupportedEncodingException e) {
			throw new RuntimeException(((Throwable)e));
		}

		if(hmac == null) {
			hmac = new MacBasedPRF(settings.getHashAlgorithm());
		}

		hmac.init(passwordBytes);
		// keyLength 0 asks for one hash length, e.g. 20 bytes with HMAC-SHA1.
		if(keyLength == 0) {
			keyLength = hmac.getHLen();
		}

		MacBasedPRF engine = hmac;
		byte[] salt = settings.getSalt();
		int iterations = settings.getIterationCount();
		if(salt == null) {
			salt = new byte[0];
		}

		int macLength = engine.getHLen();
		// Rounds up to whole blocks: keyLength 32 with a 20-byte MAC gives 2 blocks, the last
		// needing 12 bytes, and output holds 40 bytes.
		int partial = keyLength % macLength > 0 ? 1 : 0;
		int blockCount = keyLength / macLength + partial;
		int lastBlockLength = keyLength - (blockCount - 1) * macLength;
		byte[] output = new byte[blockCount * macLength];
		int offset = 0;
		int blockIndex;
		for(blockIndex = 1; blockIndex <= blockCount; ++blockIndex) {
			int blockLength = engine.getHLen();
			byte[] block = new byte[blockLength];
			// salt followed by the big-endian block index
			byte[] digest = new byte[salt.length + 4];
			System.arraycopy(salt, 0, digest, 0, salt.length);
			int saltLength = salt.length;
			// The divisions shift the index right by 24, 16 and 8 bits, and each byte cast keeps
			// the low 8 bits.
			digest[saltLength + 0] = (byte)(blockIndex / 16777216);
			digest[saltLength + 1] = (byte)(blockIndex / 65536);
			digest[saltLength + 2] = (byte)(blockIndex / 256);
			digest[saltLength + 3] = (byte)blockIndex;

			int round;
			// Each round hashes the previous round's output; with zero iterations the block stays
			// all zeros.
			for(round = 0; round < iterations; ++round) {
				digest = engine.doFinal(digest);
				int index = 0;
				while(index < blockLength) {
					block[index] ^= digest[index];
					++index;
				}
			}

			System.arraycopy(block, 0, output, offset, blockLength);
			offset += macLength;
		}

		// Truncates only when the last block is partial; a keyLength that is a multiple of the MAC
		// length returns output whole.
		if(lastBlockLength < macLength) {
			byte[] truncated = new byte[keyLength];
			System.arraycopy(output, 0, truncated, 0, keyLength);
			return truncated;
		}

		return output;
	}
}
