/*
 * Declares the sealed root type that the grammar node classes extend.
 */
package app.grammar

sealed class Grammar
