package app.cache.strategy

import types.TypeToken

/**
 * Fixes TypeToken's type argument to CacheOnlyStrategy in a named subclass with no arguments.
 */
class CacheOnlyStrategyToken : TypeToken<CacheOnlyStrategy>()
