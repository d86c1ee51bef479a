package com.lansano.otpublishers.headless.cmp.ui.datamodels

/** The labels and links a vendor detail shows: title is the heading of the domains list. */
class ConsentUrls(val title: String?)
