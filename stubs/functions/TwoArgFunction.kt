// Stand-in for kotlin's Function2, the shape of a suspend block taking one value and its continuation.
package functions

typealias TwoArgFunction = Function2<Any?, Any?, Any?>
