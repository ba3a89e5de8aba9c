package app.cache.strategy

import types.TypeToken

/**
 * Fixes TypeToken's type argument to CacheThenAsyncStrategyToken's target, CacheThenAsyncStrategy,
 * in a named subclass with no arguments.
 */
class CacheThenAsyncStrategyToken : TypeToken<CacheThenAsyncStrategy>()
