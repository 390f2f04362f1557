/*
 * Three marker states for a coroutine call: suspended, undecided or resumed.
 */
package coroutines

enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
