package com.valroto.weather.core.network.ketch.model

import json.JsonName

/**
 * The purposes field is nullable, so callers must handle a response that carries no purposes.
 */
data class PrivacyResponse(
    @JsonName(name = "purposes") val purposes: PrivacyPurposes?
)
