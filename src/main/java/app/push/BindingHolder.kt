/*
 * Abstract base that keeps a ViewBinding supplied at construction for subclasses.
 */
package app.push

import androidx.viewbinding.ViewBinding

abstract class BindingHolder<in I, VB : ViewBinding> (
    val binding: VB
)
