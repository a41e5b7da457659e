/*
 * Options for an action process: by default an apply action, maxWait 4 and timeout 10, while
 * processUuid has no default.
 */
package io.agora.agoraactionprocess

import androidx.annotation.Keep

@Keep
class AgoraActionOptions(val actionType: AgoraActionType = AgoraActionType.AgoraActionTypeApply,
                         val maxWait: Int = 4,
                         val timeout: Int = 10,
                         val processUuid: String)
