package app.lambda

/**
 * Base of the function objects that implement a FunctionN themselves; [arity] is N.
 */
abstract class LambdaBase(val arity: Int)
