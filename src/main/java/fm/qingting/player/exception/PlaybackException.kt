/*
 * Sealed root of playback errors, so handlers can match subclasses exhaustively.
 */
package fm.qingting.player.exception

sealed class PlaybackException(message: String, cause: Throwable?) : Exception(message, cause)
