package app.cache.strategy

import types.TypeToken

/**
 * Fixes TypeToken's type argument to CacheOrAsyncStrategy in a named subclass with no arguments.
 */
class CacheOrAsyncStrategyToken : TypeToken<CacheOrAsyncStrategy>()
