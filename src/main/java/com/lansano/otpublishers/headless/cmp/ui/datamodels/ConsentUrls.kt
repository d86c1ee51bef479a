package com.lansano.otpublishers.headless.cmp.ui.datamodels

/**
 * The labels and links a vendor detail shows: title is the heading of the domains list; privacy
 * and legIntClaim are the links used when the vendor's own JSON has none.
 */
class ConsentUrls(val title: String?, val privacy: String? = null, val legIntClaim: String? = null)
