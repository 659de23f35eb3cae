/*
 * Holds one token string, read by getToken and replaced by setToken.
 */
package app.session;

/**
 * Application token。
 *
 */
public interface TokenStore {

    String getToken();

    void setToken(String token);

}
