package com.valroto.android.foxkit.metadata.api.responses.common

/**
 * A nested object of the metadata answers; none of its fields is read.
 */
class SEOV2
