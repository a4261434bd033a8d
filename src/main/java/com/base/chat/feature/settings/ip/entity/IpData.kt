/*
 * Holds the IP address and location parts from the JSON reply.
 */
package com.base.chat.feature.settings.ip.entity

data class IpData(val ip: String?, val location: List<String>?)
