package callback;

/**
 * Receives an outcome flag plus an untyped payload whose type is up to each caller.
 */
public interface ResultCallback {
    /**
     * @param isSucceed 是否成功
     * @param data      额外携带的数据
     */
    void onResult(boolean isSucceed, Object data);
}
