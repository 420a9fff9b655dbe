package com.jobnew.encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the SessionKey class of the maker's encryption library, written for this app from its
 * calls: encrypt(String) and decrypt(String). It is a reversible, URL-safe encoding (Base64 URL
 * alphabet, no padding, no line breaks, over UTF-8): decrypt(encrypt(s)) equals s. The stub server
 * uses this same class to issue login tokens. Neither method throws a checked exception; decrypt
 * throws IllegalArgumentException on input that is not such an encoding.
 */
public final class SessionKey {

	private SessionKey() {
	}

	public static String encrypt(String text) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String decrypt(String text) {
		return new String(Base64.getUrlDecoder().decode(text), StandardCharsets.UTF_8);
	}
}
