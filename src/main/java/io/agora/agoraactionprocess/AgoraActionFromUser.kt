/*
 * Holds the identity of the user behind an action: uuid, name and role.
 */
package io.agora.agoraactionprocess

class AgoraActionFromUser(val uuid: String, val name: String, val role: String)
