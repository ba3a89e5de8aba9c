/*
 * Fixes TypeToken's type argument to AsyncOrCacheStrategy in a named subclass with no arguments.
 */
package app.cache.strategy

import types.TypeToken

class AsyncOrCacheStrategyToken : TypeToken<AsyncOrCacheStrategy>()
