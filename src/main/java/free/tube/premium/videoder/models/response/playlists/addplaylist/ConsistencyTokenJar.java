/*
 * Gson model holding two strings, expirationSeconds and encryptedTokenJarContents, copied from the
 * JSON without parsing.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

public class ConsistencyTokenJar{

	/**
	 * Declared as a String, so the getter returns text, not a number.
	 */
	@SerializedName("expirationSeconds")
	private String expirationSeconds;

	@SerializedName("encryptedTokenJarContents")
	private String encryptedTokenJarContents;

	public String getExpirationSeconds(){
		return expirationSeconds;
	}

	public String getEncryptedTokenJarContents(){
		return encryptedTokenJarContents;
	}
}
