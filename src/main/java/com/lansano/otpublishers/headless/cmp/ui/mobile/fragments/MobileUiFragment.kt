package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import androidx.fragment.app.Fragment

/** The host of the age-gate screen that AgeGateResumeObserver shows; its content is not in the tree. */
class MobileUiFragment : Fragment()
