/*
 * Turns the HttpCallback that HttpSender answers into a ResponseCallback that sees only the picked
 * data or a message. A reply with ok false and a transport failure both end in onFailure, so
 * callers handle a single error path.
 */
package api;

import com.oblaria.httpclient.model.BaseResp;

import java.util.function.Function;

import callback.HttpCallback;
import net.HttpResult;

public final class ApiCallbacks {

    /** The data of a successful answer, or the server's or the transport's message. */
    public abstract static class ResponseCallback<T> {
        public abstract void onSuccess(T data);

        /**
         * Empty by default, so a caller may ignore failures.
         */
        public void onFailure(String errorMsg) {
        }
    }

    /** Hands an answer on to the callback: pick takes what the caller wants out of its data. */
    public static <T, R> HttpCallback<BaseResp<T>> map(ResponseCallback<R> callback, Function<T, R> pick) {
        return new HttpCallback<BaseResp<T>>() {
            @Override
            public void onSuccess(HttpResult<BaseResp<T>> response) {
                BaseResp<T> resp = response.body();
                // With ok false, pick never runs and the server's msg goes to onFailure.
                if (resp.isSuccess()) {
                    callback.onSuccess(pick.apply(resp.getData()));
                } else {
                    callback.onFailure(resp.getMessage());
                }
            }

            @Override
            public void onFailure(HttpResult<BaseResp<T>> response) {
                callback.onFailure(response.getMessage());
            }
        };
    }
}
