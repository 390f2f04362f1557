package app.datastore

/**
 * What a store holds: not read yet ([EmptyValue.EMPTY]) or the value read, with the hash it had
 * then ([ImmutableHolder]). (The DataStore library keeps this as its internal `State`.)
 */
abstract class DataStore<T>
