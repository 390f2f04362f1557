/*
 * Declares a sealed base type whose subclasses must share its package and module.
 */
package app.plan

sealed class PlanItem
