/*
 * A single contract: a model reports whether it carries no data.
 */
package model

/**
 * Base of every FoxKit response model: a model tells whether it holds no data.
 */
interface ApiModel {
    fun isEmpty(): Boolean
}
