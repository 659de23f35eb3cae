package tokencheck;

/**
 * Handed to IAccountProvider.checkTokenExpired; the account layer reports through it whether the
 * token has to be refreshed.
 */
public interface TokenExpiredCallback {
}
