package com.lansano.otpublishers.headless.Public.Response

/** The outcome of an SDK data request handed to an OTCallback. */
class OTResponse(val responseMessage: String)
