/*
 * Enumerates three error categories: network, server and timeout.
 */
package errors

enum class ErrorKind {
  NETWORK,
  SERVER,
  TIMEOUT,
}
