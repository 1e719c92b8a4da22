// Stand-in for the host's result type.
package fleet.util

sealed class Either<out E, out V> {
  data class Value<out V>(val value: V) : Either<Nothing, V>()
  data class Error<out E>(val error: E) : Either<E, Nothing>()

  fun <R> map(transform: (V) -> R): Either<E, R> = when (this) {
    is Value -> Value(transform(value))
    is Error -> this
  }

  companion object {
    fun <V> value(v: V): Either<Nothing, V> = Value(v)
  }
}
