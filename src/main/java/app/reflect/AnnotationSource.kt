package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import java.lang.annotation.Annotation

internal class AnnotationSource(val annotation: Annotation) : SourceElement {

    /**
     * Always returns the same fixed SourceFile value, whatever the annotation is.
     */
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE
}
