package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Groups terms and privacy links read from "terms_of_service" and "privacy_policy".
 */
data class WebLinks(
    @k_2(name = "terms_of_service") val termsOfService: TermsOfService,
    @k_2(name = "privacy_policy") val privacyPolicy: PrivacyPolicy
)
