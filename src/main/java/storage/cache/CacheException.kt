/*
 * Defines a Throwable subclass that carries no message or cause.
 */
package storage.cache

class CacheException : Throwable()
