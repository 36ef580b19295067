package zykj.network;

/**
 * The answer to an HttpUtils request, called on the main thread.
 */
public interface HttpCallbackStringListener {
    /**
     * Each doGet calls exactly one of these two methods.
     */
    void onFinish(String response);

    void onError(Exception e);
}
