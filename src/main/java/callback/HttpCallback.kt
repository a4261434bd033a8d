/*
 * Only onSuccess must be overridden; failure and completion do nothing by default.
 */
package callback

import net.HttpResult

/** The answer to one request: onSuccess with the parsed body or onFailure, then onComplete. */
abstract class HttpCallback<T> {
    abstract fun onSuccess(response: HttpResult<T>)

    open fun onFailure(response: HttpResult<T>) {}

    open fun onComplete() {}
}
