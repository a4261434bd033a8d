/*
 * Holds the parsed JSON IP reply: a ret field and its data.
 */
package com.base.chat.feature.settings.ip.entity

data class IpCn(val ret: String?, val data: IpData?)
