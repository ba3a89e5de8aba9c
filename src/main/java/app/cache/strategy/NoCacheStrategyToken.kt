package app.cache.strategy

import types.TypeToken

/**
 * Fixes TypeToken's type argument to NoCacheStrategy in a named subclass with no arguments.
 */
class NoCacheStrategyToken : TypeToken<NoCacheStrategy>()
