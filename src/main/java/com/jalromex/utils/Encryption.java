package com.jalromex.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings to Base64 text and back, as LicensePreferences stores them. The key is derived
 * from key and salt by PBKDF2 (HMAC with the digest algorithm, iteration count, key length). Only
 * the ciphertext is stored, so the IV is fixed: the one given, or with an empty one the digest of
 * key and salt cut to the cipher's block size. An empty secure-random algorithm takes the default
 * SecureRandom, an empty secret-key type "PBKDF2WithHmac" plus the digest.
 */
public class Encryption {

	private final String algorithm;
	private final Charset charset;
	private final int base64Mode;
	private final SecretKeySpec secretKey;
	private final IvParameterSpec iv;
	private final SecureRandom secureRandom;

	private Encryption(Builder b) throws NoSuchAlgorithmException {
		algorithm = b.algorithm;
		charset = Charset.forName(b.charsetName);
		base64Mode = b.base64Mode;
		secureRandom = b.secureRandomAlgorithm.isEmpty() ? new SecureRandom() : SecureRandom.getInstance(b.secureRandomAlgorithm);
		String keyType = b.secretKeyType.isEmpty() ? "PBKDF2WithHmac" + b.digestAlgorithm.replace("-", "") : b.secretKeyType;
		byte[] salt = b.salt.getBytes(charset);
		try {
			PBEKeySpec spec = new PBEKeySpec(b.key.toCharArray(), salt, b.iterationCount, b.keyLength);
			secretKey = new SecretKeySpec(SecretKeyFactory.getInstance(keyType).generateSecret(spec).getEncoded(), b.keyAlgorithm);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e);
		}
		byte[] ivBytes = b.iv;
		if (ivBytes == null || ivBytes.length == 0) {
			int blockSize;
			try {
				blockSize = Cipher.getInstance(algorithm).getBlockSize();
			} catch (NoSuchPaddingException e) {
				throw new NoSuchAlgorithmException(algorithm, e);
			}
			MessageDigest digest = MessageDigest.getInstance(b.digestAlgorithm);
			digest.update(b.key.getBytes(charset));
			ivBytes = Arrays.copyOf(digest.digest(salt), blockSize);
		}
		iv = new IvParameterSpec(ivBytes);
	}

	/**
	 * Returns the Base64 ciphertext, or null for null text or when the cipher fails.
	 */
	public String encrypt(String data) {
		if (data == null) return null;
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv, secureRandom);
			return Base64.encodeToString(cipher.doFinal(data.getBytes(charset)), base64Mode);
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	/**
	 * Returns the plain text; "" (a value never stored) gives "". Null text, text that is not
	 * Base64 or not made with this key gives null.
	 */
	public String decrypt(String data) {
		if (data == null) return null;
		if (data.isEmpty()) return "";
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv, secureRandom);
			return new String(cipher.doFinal(Base64.decode(data, base64Mode)), charset);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	public static class Builder {
		private int keyLength;
		private String keyAlgorithm;
		private String charsetName;
		private int iterationCount;
		private String key;
		private String digestAlgorithm;
		private String salt;
		private int base64Mode;
		private String algorithm;
		private String secureRandomAlgorithm;
		private String secretKeyType;
		private byte[] iv;

		public Builder setKeyLength(int keyLength) {
			this.keyLength = keyLength;
			return this;
		}

		public Builder setKeyAlgorithm(String keyAlgorithm) {
			this.keyAlgorithm = keyAlgorithm;
			return this;
		}

		public Builder setCharsetName(String charsetName) {
			this.charsetName = charsetName;
			return this;
		}

		public Builder setIterationCount(int iterationCount) {
			this.iterationCount = iterationCount;
			return this;
		}

		public Builder setKey(String key) {
			this.key = key;
			return this;
		}

		public Builder setDigestAlgorithm(String digestAlgorithm) {
			this.digestAlgorithm = digestAlgorithm;
			return this;
		}

		public Builder setSalt(String salt) {
			this.salt = salt;
			return this;
		}

		public Builder setBase64Mode(int base64Mode) {
			this.base64Mode = base64Mode;
			return this;
		}

		public Builder setAlgorithm(String algorithm) {
			this.algorithm = algorithm;
			return this;
		}

		public Builder setSecureRandomAlgorithm(String secureRandomAlgorithm) {
			this.secureRandomAlgorithm = secureRandomAlgorithm;
			return this;
		}

		public Builder setSecretKeyType(String secretKeyType) {
			this.secretKeyType = secretKeyType;
			return this;
		}

		public Builder setIv(byte[] iv) {
			this.iv = iv;
			return this;
		}

		public Encryption build() throws NoSuchAlgorithmException {
			return new Encryption(this);
		}
	}
}
