/*
 * Both outcomes carry the response with a String body, and subclasses must handle both.
 */
package callback;

import model.HttpResponse;

/** The answer to a plain GET: onSuccess for 2xx, onError otherwise or when the request fails. */
public abstract class ResponseCallback {
    public abstract void onSuccess(HttpResponse<String> response);

    public abstract void onError(HttpResponse<String> response);
}
