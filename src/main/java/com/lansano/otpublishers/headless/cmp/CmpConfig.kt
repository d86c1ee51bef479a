package com.lansano.otpublishers.headless.cmp

object CmpConfig {
    /** The CMP SDK keeps its data in ".OT_CMP_DEFAULT_USER"; off, the store is "OTT_DEFAULT_USER". */
    @JvmField
    var isCmpSdk = true
}
