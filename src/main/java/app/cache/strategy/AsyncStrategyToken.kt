/*
 * Fixes TypeToken's type argument to AsyncOnlyStrategy in a named subclass with no arguments.
 */
package app.cache.strategy

import types.TypeToken

class AsyncStrategyToken : TypeToken<AsyncOnlyStrategy>()
