/*
 * Fills a settings screen with the device id, the user id, the phone brand, model, OS and SDK, and
 * the app name and version values. Copy buttons put the shown text on the clipboard and show a
 * toast. The public IP is fetched asynchronously: loadIpInfo asks a JSON service first, and on an
 * error or an unusable reply, queryIpService tries a fixed list of plain-text services in turn.
 * The IP copy button copies whatever tvIp holds at the moment it is clicked.
 */
package com.base.chat.feature.settings.ip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.AppInfo
import base.BaseBindingActivity
import callback.ResponseCallback
import com.base.chat.feature.settings.ip.entity.IpCn
import com.blankj.utilcode.util.b_2
import com.woiel.nd37.R
import databinding.ActivityIpSystemBinding
import device.DeviceInfo
import http.HttpRequest
import listener.OnCopyClickListener
import log.Logger
import model.HttpResponse
import toast.ToastUtil
import util.ClipboardUtils
import util.JsonUtils
import util.SystemInfo
import java.util.Locale

class IPAndSystemActivity : BaseBindingActivity<ActivityIpSystemBinding>() {


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IPAndSystemActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ip_system_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitle("IP 和 系统信息")
        binding.tvDeviceId.text = DeviceInfo.getDeviceId()
        binding.btnCopyDeviceId.setOnClickListener(object : OnCopyClickListener {
            override fun onViewClick(view: View) {
                ClipboardUtils.copy(binding.tvDeviceId.text)
                ToastUtil.show("复制 ${binding.tvDeviceId.text} 成功")
            }
        })
        binding.tvUserId.text = DeviceInfo.getUserId().toString()
        binding.btnCopyUserId.setOnClickListener(object : OnCopyClickListener {
            override fun onViewClick(view: View) {
                ClipboardUtils.copy(binding.tvUserId.text)
                ToastUtil.show("复制 ${binding.tvUserId.text} 成功")
            }
        })

        binding.tvBrand.text = SystemInfo.getBrand()
        binding.tvModel.text = SystemInfo.getModel()
        binding.tvOsVersion.text = SystemInfo.getOsVersion()
        binding.tvSdkVersion.text = SystemInfo.getSdkVersion().toString()

        binding.tvAppName.text = b_2.b()
        // With the default locale, a version name such as 1.2.0 is shown as "v 1.2.0".
        binding.tvVersionName.text = String.format(Locale.getDefault(), "v %s", AppInfo.getVersionName())
        binding.tvVersionCode.text = b_2.e().toString()

        // The request runs asynchronously, and its callbacks write tvIp later.
        loadIpInfo()

        binding.btnCopyIp.setOnClickListener(object : OnCopyClickListener {
            override fun onViewClick(view: View) {
                ClipboardUtils.copy(binding.tvIp.text)
                ToastUtil.show("复制 ${binding.tvIp.text} 成功")
            }
        })

    }

    fun loadIpInfo() {
        // Primary lookup returns JSON with location; any error, or a body without an ip, falls
        // back to the plain-text services.
        HttpRequest.get("https://myip.ipip.net/json").execute(object : ResponseCallback() {
            override fun onError(response: HttpResponse<String>?) {
                queryIpService()
            }

            override fun onSuccess(response: HttpResponse<String>?) {
                // runCatching turns a parse exception into null, so malformed JSON takes the same
                // fallback path as a missing ip.
                val ipInfo = runCatching { JsonUtils.fromJson(response?.body(), IpCn::class.java) }.getOrNull()
                // queryIpService returns Unit, so this starts the fallback chain and then leaves
                // onSuccess.
                val ip = ipInfo?.data?.ip ?: return queryIpService()
                val stringBuilder = StringBuilder()
                ipInfo.data?.location?.let {
                    if (it.isNotEmpty()) {
                        stringBuilder.append(it[0]).append(" ")
                    }
                    if (it.size >= 2) {
                        stringBuilder.append(it[1]).append(" ")
                    }
                }
                binding.tvIp.text = stringBuilder.toString() + ip
            }
        })
    }

    /**
     * Counts failed fallback attempts; each onError advances it and requests the service at that
     * position.
     */
    var currentIndex = 0
    private val ipServices = arrayOf(
            "https://icanhazip.com/",
            "https://ipecho.net/plain",
            "https://ipinfo.io/ip"
    )

    // tries the plain-text IP services one after another until one answers
    fun queryIpService(index: Int = 0) {
        // Once every service has failed, the chain stops and tvIp keeps its earlier text.
        if (index >= ipServices.size) return
        val ipService = ipServices[index]
        HttpRequest.get(ipService).execute(object : ResponseCallback() {
            override fun onError(response: HttpResponse<String>?) {
                // Trace: icanhazip fails, so the counter becomes 1 and ipecho is tried; if that
                // fails, it becomes 2 and ipinfo is tried; one more failure makes it 3, and the
                // bounds check ends the chain.
                currentIndex++
                queryIpService(currentIndex)
            }

            override fun onSuccess(response: HttpResponse<String>?) {
                Logger.debug("index $index   $ipService ----> ${response?.body()}")
                // The body is shown as returned, and a null body appears as the text "null"
                // through the string template.
                binding.tvIp.text = "${response?.body()}"
            }

        })
    }


}
