package config

/**
 * The settings the config gives: the device's language code and the terms of use address.
 */
data class Settings(val languageCode: String, val urlLegalBilling: String)
