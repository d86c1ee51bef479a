package com.garsavex.sdk.internal.nfc.authentication.pace

import com.garsavex.sdk.internal.PaceStep

/**
 * Thrown when mapping PACE domain parameters fails at the given step.
 */
class PACEDomainParameterMapperException(val step: PaceStep, cause: Throwable) : RuntimeException(cause)
