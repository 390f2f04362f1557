package com.valroto.android.foxkit.metadata.api.responses.common

/**
 * One entry of a response's releaseTypes list; no field of it is read.
 */
class ReleaseType
