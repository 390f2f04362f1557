package app.reflect

import aq.v0_2
import aq.w0_2
import java.lang.annotation.Annotation

internal class AnnotationSource(val annotation: Annotation) : v0_2 {

    /**
     * Always returns the same fixed w0_2 value, whatever the annotation is.
     */
    override fun b(): w0_2 = w0_2.a
}
