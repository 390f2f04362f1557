package app.push

import t2.a_2

abstract class BindingHolder<in I, VB : a_2> (
    val binding: VB
)
