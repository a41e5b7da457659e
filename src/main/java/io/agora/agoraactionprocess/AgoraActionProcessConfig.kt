/*
 * Connection settings for an action process: app id, room uuid, user token and base URL.
 */
package io.agora.agoraactionprocess

import androidx.annotation.Keep

@Keep
class AgoraActionProcessConfig(val appId: String, val roomUuid: String, val userToken: String, val baseUrl: String)
