/*
 * Declares reading and recording acceptance; the enum's isAccepted is true only for ACCEPTED.
 */
package app.welcome

/**
 * Whether the user has accepted the terms of service.
 */
interface TermsAcceptancePersistence {
    fun termsAcceptance(): TermsAcceptance

    suspend fun acceptTerms()
}

enum class TermsAcceptance {
    ACCEPTED, NOT_ACCEPTED;

    fun isAccepted() = this == ACCEPTED
}
