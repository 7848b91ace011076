/*
 * Gson model with two string fields. expirationSeconds stays as text, so any numeric use means
 * parsing it first, and an absent key leaves it null.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

public class ConsistencyTokenJar{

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
