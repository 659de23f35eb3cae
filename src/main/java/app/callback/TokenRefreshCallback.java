package app.callback;

/**
 * Handed to IAccountProvider.refreshToken, the asynchronous token refresh.
 */
public interface TokenRefreshCallback {
}
