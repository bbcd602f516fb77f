package app.lambda

/**
 * A marker value compared by identity. [n] is the id the call sites pass with the name; it changes
 * nothing.
 */
class Symbol(@JvmField val symbol: String, @JvmField val n: Int)
