package core

/**
 * What went wrong on a screen, as the host shows it.
 */
class ErrorReport(val type: ErrorType) {
    enum class ErrorType { GENERAL, CAMERA, NETWORK }
}
