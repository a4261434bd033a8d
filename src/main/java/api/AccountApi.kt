/*
 * Sends a RegisterReq through HttpSender; the answer reaches the callback as a BaseResp around
 * RegisterResp.
 */
package api

import android.content.Context
import callback.HttpCallback
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.request.RegisterReq
import com.oblaria.httpclient.model.response.RegisterResp
import net.HttpSender

object AccountApi {
    @JvmStatic
    fun register(context: Context, req: RegisterReq, callback: HttpCallback<BaseResp<RegisterResp>>) =
            HttpSender.send(req, callback)
}
