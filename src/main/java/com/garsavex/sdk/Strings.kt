/*
 * Declares one Kotlin interface whose members each return a String and take at most one String
 * argument, so an implementation works as a fixed table of named text values that callers read by
 * calling the matching method. The methods fall into two naming families, the vrff_ family and the
 * hlx_ family, and within each family related values are grouped by shared name segments, such as
 * document-type tokens, step numbers and two-letter suffixes. The interface holds no state, needs
 * no call order and has no default methods, so every implementer must supply a body for every
 * method and any one value can be read on its own.
 */
package com.garsavex.sdk

/**
 * Every method is implicitly public and abstract, and the interface declares no constants or
 * default methods. Adding a method therefore stops every implementing class from compiling until
 * it gets a body, and removing or renaming one breaks every caller of that name, so renaming has
 * to touch both sides together.
 */
interface Strings {
    /**
     * No-argument members are properties, whose JVM getters are named get followed by the
     * snake_case identifier with its first letter raised, so vrff_btn_skip becomes
     * getVrff_btn_skip for Java callers; only the three one-argument methods
     * further down keep the lowercase identifier with no get prefix.
     */
    val vrff_accessibility_cd_input_field: String

    val vrff_btn_skip: String

    val vrff_btn_continue: String

    /**
     * These titles embed the document-type tokens DRIVERS_LICENSE, ID_CARD, NO_DOC, PASSPORT and
     * RESIDENCE_PERMIT in upper case inside the method name, so choosing one from a runtime value
     * needs an explicit branch per token; the interface offers no lookup that takes the token as
     * an argument.
     */
    val vrff_inflow_in_end_title: String

    val vrff_inflow_multiple_faces: String

    val vrff_inflow_title_wrong_doc_DRIVERS_LICENSE: String

    val vrff_inflow_title_wrong_doc_ID_CARD: String

    /**
     * NO_DOC and NO_DOC_single are separate methods with no shared parameter, so a caller decides
     * between the two variants itself and an implementer must fill both.
     */
    val vrff_inflow_title_wrong_doc_NO_DOC: String

    val vrff_inflow_title_wrong_doc_NO_DOC_single: String

    val vrff_inflow_title_wrong_doc_PASSPORT: String

    val vrff_inflow_title_wrong_doc_RESIDENCE_PERMIT: String

    /**
     * The description getters are keyed by ordered pairs of two different document types; four
     * types give 4 × 3 = 12 ordered pairs, and all 12 appear here plus the two NO_DOC variants.
     * Order matters: PASSPORT_ID_CARD and ID_CARD_PASSPORT are distinct methods, and no pair
     * repeats a type.
     */
    val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_ID_CARD: String

    val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_PASSPORT: String

    val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_RESIDENCE_PERMIT: String

    val vrff_inflow_description_wrong_doc_ID_CARD_DRIVERS_LICENSE: String

    val vrff_inflow_description_wrong_doc_ID_CARD_PASSPORT: String

    val vrff_inflow_description_wrong_doc_ID_CARD_RESIDENCE_PERMIT: String

    val vrff_inflow_description_wrong_doc_NO_DOC: String

    val vrff_inflow_description_wrong_doc_NO_DOC_single: String

    val vrff_inflow_description_wrong_doc_PASSPORT_DRIVERS_LICENSE: String

    val vrff_inflow_description_wrong_doc_PASSPORT_ID_CARD: String

    val vrff_inflow_description_wrong_doc_PASSPORT_RESIDENCE_PERMIT: String

    val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_DRIVERS_LICENSE: String

    val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_ID_CARD: String

    val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_PASSPORT: String

    /**
     * Within the nfc group, each screen's title, label, hint, description, link and button values
     * are separate getters, so adding one more piece of text to a screen means adding a method to
     * this interface and to every implementation.
     */
    val vrff_nfc_doc_number_input_link: String

    val vrff_nfc_doc_number_help_title: String

    val vrff_nfc_doc_number_help_description: String

    val vrff_nfc_can_input_title: String

    val vrff_nfc_can_input_label: String

    val vrff_nfc_can_input_hint: String

    val vrff_nfc_can_input_description: String

    val vrff_nfc_can_input_link: String

    val vrff_nfc_can_help_button_ok: String

    val vrff_nfc_can_help_title: String

    /**
     * Hints are numbered getters rather than a list, so the count of hints is fixed at two by the
     * interface; a third needs a new method named in the same numbered pattern.
     */
    val vrff_nfc_can_help_hint_1: String

    val vrff_nfc_can_help_hint_2: String

    /**
     * Two parallel sets follow: connected, step and done values without doc, and the same values
     * with a doc segment, for example getVrff_nfc_scan_step1_description beside
     * getVrff_nfc_scan_doc_step1_description. Keeping the two sets in step matters when adding or
     * removing one, since nothing in the interface ties them together.
     */
    val vrff_nfc_scan_connected_title: String

    val vrff_nfc_scan_connected_description: String

    val vrff_nfc_scan_doc_connected_description: String

    val vrff_nfc_scan_steps_title: String

    val vrff_nfc_scan_step1_description: String

    val vrff_nfc_scan_step2_description: String

    val vrff_nfc_scan_step3_description: String

    val vrff_nfc_scan_doc_step1_description: String

    val vrff_nfc_scan_doc_step2_description: String

    val vrff_nfc_scan_doc_step3_description: String

    val vrff_nfc_scan_done_title: String

    val vrff_nfc_scan_done_description: String

    val vrff_nfc_scan_doc_done_description: String

    val vrff_nfc_guide_title: String

    /**
     * The opened and closed guide descriptions are separate getters, so the choice between the two
     * states belongs to the caller.
     */
    val vrff_nfc_guide_description_opened_passport_combined: String

    val vrff_nfc_guide_description_closed_passport_combined: String

    val vrff_nfc_biometric_card_title: String

    val vrff_nfc_biometric_card_description: String

    val vrff_nfc_biometric_card_button_no: String

    val vrff_nfc_biometric_card_button_yes: String

    val vrff_nfc_guide_doc_title: String

    val vrff_nfc_guide_doc_description: String

    val vrff_nfc_guide_doc_button: String

    /**
     * The back hints do not share one suffix: the DRIVERS_LICENSE one ends in _back_title while
     * the RESIDENCE_PERMIT and ID_CARD ones end in _back, so their names cannot be formed by one
     * pattern and must be written out as they stand.
     */
    val vrff_hint_DRIVERS_LICENSE_back_title: String

    val vrff_hint_RESIDENCE_PERMIT_back: String

    val vrff_hint_ID_CARD_back: String

    val vrff_handover_title: String

    val vrff_handover_subtitle: String

    val vrff_handover_cta: String

    val vrff_hint_signature_doc_PASSPORT_title: String

    val vrff_hint_signature_doc_PASSPORT_description: String

    val vrff_country_select_search_hint: String

    val vrff_country_select_unsupported: String

    val vrff_intro_title_address: String

    val vrff_intro_description_address: String

    val vrff_intro_description_selfie_only: String

    val vrff_intro_description_doc_only: String

    val vrff_intro_description_default: String

    val vrff_doc_title: String

    val vrff_doc_instruction: String

    /**
     * The tos2 values are independent alternatives, terms, hybrid, three PP variants and two
     * robot_video variants, each its own method, so the interface does not say which combination a
     * caller shows.
     */
    val vrff_doc_tos2_terms: String

    val vrff_doc_tos2_hybrid: String

    val vrff_doc_tos2_PP_combo: String

    val vrff_doc_tos2_PP_cifas: String

    val vrff_doc_tos2_PP_alone: String

    val vrff_doc_tos2_robot_video_optional: String

    val vrff_doc_tos2_robot_video_mandatory: String

    /**
     * The selfie2 hint getters (tooclose, toofar, toodark, notvisible, notalone, done, notcenter,
     * ok) form a closed set of distinct messages; a new hint state needs a new method here.
     */
    val vrff_autocapture_selfie2_manual: String

    val vrff_utility_capture_title: String

    val vrff_autocapture_selfie2_manual_title: String

    val vrff_autocapture_selfie2_manual_hint_ok: String

    val vrff_autocapture_selfie2_title: String

    val vrff_autocapture_selfie2_hint_tooclose: String

    val vrff_autocapture_selfie2_hint_toofar: String

    val vrff_autocapture_selfie2_hint_toodark: String

    val vrff_autocapture_selfie2_hint_notvisible: String

    val vrff_autocapture_selfie2_hint_notalone: String

    val vrff_autocapture_selfie2_hint_done: String

    val vrff_autocapture_selfie2_hint_notcenter: String

    val vrff_autocapture_selfie2_hint_ok: String

    val vrff_camera_selfie_title: String

    val vrff_camera_selfie_description: String

    val vrff_camera_selfie_note_flash: String

    val vrff_scan_title: String

    val vrff_scan_success: String

    val vrff_err_device_nfc_disabled_title: String

    val vrff_err_device_nfc_disabled_description: String

    /**
     * Camera titles and descriptions are not paired one to one: there are 13 title getters but 9
     * description getters, because the three _back titles and the PASSPORT_signature title have no
     * description counterpart. Code that fetches a description for every title must handle those
     * four cases separately.
     */
    val vrff_camera_title_DRIVERS_LICENSE_front: String

    val vrff_camera_description_DRIVERS_LICENSE_front: String

    val vrff_camera_title_DRIVERS_LICENSE_back: String

    val vrff_camera_title_PASSPORT: String

    val vrff_camera_description_PASSPORT: String

    /**
     * Each of the four document types has a plain getter and a _listitem getter, so two different
     * values exist per type and the caller picks which one a given place uses.
     */
    val vrff_DRIVERS_LICENSE: String

    val vrff_DRIVERS_LICENSE_listitem: String

    val vrff_PASSPORT: String

    val vrff_PASSPORT_listitem: String

    val vrff_ID_CARD: String

    val vrff_ID_CARD_listitem: String

    val vrff_RESIDENCE_PERMIT: String

    val vrff_RESIDENCE_PERMIT_listitem: String

    val vrff_close: String

    val vrff_cant_detect_face: String

    /**
     * The scanv2 instructions cover only ID_CARD, DRIVERS_LICENSE and RESIDENCE_PERMIT, each with
     * a front variant and a plain variant; there is no PASSPORT getter in this group.
     */
    val vrff_scanv2_ID_CARD_front_instructions: String

    val vrff_scanv2_DRIVERS_LICENSE_front_instructions: String

    val vrff_scanv2_RESIDENCE_PERMIT_front_instructions: String

    val vrff_scanv2_ID_CARD_instructions: String

    val vrff_scanv2_DRIVERS_LICENSE_instructions: String

    val vrff_scanv2_RESIDENCE_PERMIT_instructions: String

    /**
     * The waiting steps come in four pairs, uploading, checking, matching and finalizing, each
     * with a _done twin, giving eight step getters plus the title and the sdk_timeout value.
     */
    val vrff_waitingv2_title: String

    val vrff_waitingv2_step_uploading: String

    val vrff_waitingv2_step_uploading_done: String

    val vrff_waitingv2_step_checking: String

    val vrff_waitingv2_step_checking_done: String

    val vrff_waitingv2_step_matching: String

    val vrff_waitingv2_step_matching_done: String

    val vrff_waitingv2_step_finalizing: String

    val vrff_waitingv2_step_finalizing_done: String

    val vrff_waitingv2_sdk_timeout: String

    val vrff_camera_title_DRIVERS_LICENSE_portrait: String

    val vrff_camera_description_DRIVERS_LICENSE_portrait: String

    val vrff_camera_title_ID_CARD_front: String

    val vrff_camera_description_ID_CARD_front: String

    val vrff_camera_title_ID_CARD_back: String

    val vrff_camera_title_ID_CARD_portrait: String

    val vrff_camera_description_ID_CARD_portrait: String

    val vrff_camera_title_PASSPORT_signature: String

    val vrff_camera_title_PASSPORT_portrait: String

    val vrff_camera_description_PASSPORT_portrait: String

    val vrff_camera_title_RESIDENCE_PERMIT_front: String

    val vrff_camera_description_RESIDENCE_PERMIT_front: String

    val vrff_camera_title_RESIDENCE_PERMIT_back: String

    val vrff_camera_title_RESIDENCE_PERMIT_portrait: String

    val vrff_camera_description_RESIDENCE_PERMIT_portrait: String

    val vrff_camera_title_NO_DOC: String

    val vrff_camera_description_NO_DOC: String

    /**
     * The country block holds 252 getters, each suffixed with a two-letter upper-case token and
     * listed in no alphabetical order. The interface has no method that takes such a token, so
     * turning a code held as data into its text needs a mapping written elsewhere that names each
     * getter.
     */
    val vrff_countries_ZA: String

    val vrff_countries_TV: String

    val vrff_countries_TW: String

    val vrff_countries_SA: String

    val vrff_countries_NZ: String

    val vrff_countries_PK: String

    val vrff_countries_SE: String

    val vrff_countries_SH: String

    val vrff_countries_MX: String

    val vrff_countries_AU: String

    val vrff_countries_BD: String

    val vrff_countries_BR: String

    val vrff_countries_BS: String

    val vrff_countries_BY: String

    val vrff_countries_BZ: String

    val vrff_countries_CA: String

    val vrff_countries_CZ: String

    val vrff_countries_NO: String

    val vrff_countries_MW: String

    val vrff_countries_AI: String

    val vrff_countries_MZ: String

    val vrff_countries_MY: String

    val vrff_countries_YT: String

    val vrff_countries_FR: String

    val vrff_countries_LS: String

    val vrff_countries_RW: String

    val vrff_countries_ZW: String

    val vrff_countries_TC: String

    val vrff_countries_RO: String

    val vrff_countries_UA: String

    val vrff_countries_CL: String

    val vrff_countries_MT: String

    val vrff_countries_PW: String

    val vrff_countries_EC: String

    val vrff_countries_XK: String

    val vrff_countries_BF: String

    val vrff_countries_DZ: String

    val vrff_countries_TH: String

    val vrff_countries_DJ: String

    val vrff_countries_AE: String

    val vrff_countries_AT: String

    val vrff_countries_BE: String

    val vrff_countries_BH: String

    val vrff_countries_BT: String

    val vrff_countries_AO: String

    val vrff_countries_BM: String

    val vrff_countries_AS: String

    val vrff_countries_BB: String

    val vrff_countries_AW: String

    val vrff_countries_AR: String

    val vrff_countries_AD: String

    val vrff_countries_CK: String

    /**
     * XX is kept as it stands among the other two-letter suffixes; nothing in the interface marks
     * it differently from the rest.
     */
    val vrff_countries_XX: String

    val vrff_countries_DK: String

    val vrff_countries_CY: String

    val vrff_countries_CW: String

    val vrff_countries_VN: String

    val vrff_countries_EH: String

    val vrff_countries_GQ: String

    val vrff_countries_LB: String

    val vrff_countries_MN: String

    val vrff_countries_IE: String

    val vrff_countries_IT: String

    val vrff_countries_IL: String

    val vrff_countries_AF: String

    val vrff_countries_TG: String

    val vrff_countries_AL: String

    val vrff_countries_SR: String

    val vrff_countries_GR: String

    val vrff_countries_NR: String

    val vrff_countries_GW: String

    val vrff_countries_ID: String

    val vrff_countries_NG: String

    val vrff_countries_AQ: String

    val vrff_countries_MH: String

    val vrff_countries_MQ: String

    val vrff_countries_BO: String

    val vrff_countries_NE: String

    val vrff_countries_RU: String

    val vrff_countries_RS: String

    val vrff_countries_GA: String

    val vrff_countries_CD: String

    val vrff_countries_CG: String

    val vrff_countries_CF: String

    val vrff_countries_HR: String

    val vrff_countries_CU: String

    val vrff_countries_CR: String

    val vrff_countries_BA: String

    val vrff_countries_CI: String

    val vrff_countries_CH: String

    val vrff_countries_MR: String

    val vrff_countries_DE: String

    val vrff_countries_KM: String

    val vrff_countries_KH: String

    val vrff_countries_UM: String

    val vrff_countries_KZ: String

    val vrff_countries_AG: String

    val vrff_countries_TT: String

    val vrff_countries_KN: String

    val vrff_countries_KP: String

    val vrff_countries_JM: String

    val vrff_countries_JO: String

    val vrff_countries_JP: String

    val vrff_countries_WS: String

    val vrff_countries_KI: String

    val vrff_countries_GT: String

    val vrff_countries_NI: String

    val vrff_countries_PY: String

    val vrff_countries_CO: String

    val vrff_countries_KW: String

    val vrff_countries_HN: String

    val vrff_countries_KG: String

    val vrff_countries_SK: String

    val vrff_countries_VC: String

    val vrff_countries_TZ: String

    val vrff_countries_GS: String

    val vrff_countries_LY: String

    val vrff_countries_MA: String

    val vrff_countries_MC: String

    val vrff_countries_MM: String

    val vrff_countries_FM: String

    val vrff_countries_MD: String

    val vrff_countries_FJ: String

    val vrff_countries_FI: String

    val vrff_countries_US: String

    val vrff_countries_GE: String

    val vrff_countries_CN: String

    val vrff_countries_GH: String

    val vrff_countries_GM: String

    val vrff_countries_GL: String

    val vrff_countries_TL: String

    val vrff_countries_EE: String

    val vrff_countries_GY: String

    val vrff_countries_VA: String

    val vrff_countries_VE: String

    val vrff_countries_VU: String

    val vrff_countries_UZ: String

    val vrff_countries_GG: String

    val vrff_countries_DM: String

    val vrff_countries_KR: String

    val vrff_countries_ML: String

    val vrff_countries_IQ: String

    val vrff_countries_IM: String

    val vrff_countries_NL: String

    val vrff_countries_HU: String

    val vrff_countries_IR: String

    val vrff_countries_ME: String

    val vrff_countries_SN: String

    val vrff_countries_LT: String

    val vrff_countries_VG: String

    val vrff_countries_AX: String

    val vrff_countries_IS: String

    val vrff_countries_CV: String

    val vrff_countries_TD: String

    val vrff_countries_OM: String

    val vrff_countries_HK: String

    val vrff_countries_PA: String

    val vrff_countries_PT: String

    val vrff_countries_PF: String

    val vrff_countries_BN: String

    val vrff_countries_PH: String

    val vrff_countries_PG: String

    val vrff_countries_PE: String

    val vrff_countries_PL: String

    val vrff_countries_PM: String

    val vrff_countries_SG: String

    val vrff_countries_SV: String

    val vrff_countries_SL: String

    val vrff_countries_KE: String

    val vrff_countries_MO: String

    val vrff_countries_TO: String

    val vrff_countries_TN: String

    val vrff_countries_TR: String

    val vrff_countries_TJ: String

    val vrff_countries_CX: String

    val vrff_countries_CC: String

    val vrff_countries_MG: String

    val vrff_countries_TK: String

    val vrff_countries_LV: String

    val vrff_countries_SC: String

    val vrff_countries_LC: String

    val vrff_countries_GD: String

    val vrff_countries_AZ: String

    val vrff_countries_ER: String

    val vrff_countries_EG: String

    val vrff_countries_SY: String

    val vrff_countries_BW: String

    val vrff_countries_BL: String

    val vrff_countries_UY: String

    val vrff_countries_LA: String

    val vrff_countries_IO: String

    val vrff_countries_SO: String

    val vrff_countries_SX: String

    val vrff_countries_NC: String

    val vrff_countries_JE: String

    val vrff_countries_BI: String

    val vrff_countries_QA: String

    val vrff_countries_LU: String

    val vrff_countries_ST: String

    val vrff_countries_SM: String

    val vrff_countries_SS: String

    val vrff_countries_SZ: String

    val vrff_countries_CM: String

    val vrff_countries_KY: String

    val vrff_countries_LR: String

    val vrff_countries_LK: String

    val vrff_countries_MV: String

    val vrff_countries_YE: String

    val vrff_countries_BQ: String

    val vrff_countries_MK: String

    val vrff_countries_BJ: String

    val vrff_countries_SI: String

    val vrff_countries_PS: String

    val vrff_countries_SB: String

    val vrff_countries_NF: String

    val vrff_countries_DO: String

    val vrff_countries_UG: String

    val vrff_countries_TM: String

    val vrff_countries_FK: String

    val vrff_countries_GB: String

    val vrff_countries_PN: String

    val vrff_countries_SJ: String

    val vrff_countries_ES: String

    val vrff_countries_AM: String

    /**
     * AN is one of the 252 country getters like any other; an implementer must provide it just the
     * same.
     */
    val vrff_countries_AN: String

    val vrff_countries_BG: String

    val vrff_countries_BV: String

    val vrff_countries_ET: String

    val vrff_countries_FO: String

    val vrff_countries_GF: String

    val vrff_countries_GI: String

    val vrff_countries_GN: String

    val vrff_countries_GP: String

    val vrff_countries_GU: String

    val vrff_countries_HM: String

    val vrff_countries_HT: String

    val vrff_countries_IN: String

    val vrff_countries_LI: String

    val vrff_countries_MF: String

    val vrff_countries_MP: String

    val vrff_countries_MS: String

    val vrff_countries_MU: String

    val vrff_countries_NA: String

    val vrff_countries_NP: String

    val vrff_countries_NU: String

    val vrff_countries_PR: String

    val vrff_countries_RE: String

    val vrff_countries_SD: String

    val vrff_countries_TF: String

    val vrff_countries_VI: String

    val vrff_countries_WF: String

    val vrff_countries_ZM: String

    /**
     * These three general values sit between the country block and the nfc data-entry block and
     * carry no group segment in their names.
     */
    val vrff_try_again: String

    val vrff_take_photo: String

    val vrff_refocus: String

    /**
     * The data-entry group has separate getters for its title, extra title, country, hint,
     * birthdate, document number, issue, expiry, passport number, scan button and character error;
     * each field's text is read on its own.
     */
    val vrff_nfc_data_entry_missing_title: String

    val vrff_nfc_data_entry_missing_description: String

    val vrff_nfc_data_entry_title: String

    val vrff_nfc_data_entry_extra_title: String

    val vrff_nfc_data_entry_country: String

    val vrff_nfc_data_entry_country_hint: String

    val vrff_nfc_data_entry_birthdate: String

    val vrff_nfc_data_entry_document_number: String

    val vrff_nfc_data_entry_document_issued: String

    val vrff_nfc_data_entry_passport_expire: String

    val vrff_nfc_data_entry_passport_number: String

    val vrff_nfc_data_entry_button_scan: String

    val vrff_nfc_data_entry_error_characters: String

    /**
     * This is the only vrff_ method that takes an argument, and it takes maxLen as a String, so a
     * numeric limit such as 9 must be turned into "9" before the call. The interface fixes no
     * format and no handling of a null argument; that is left to the implementation.
     */
    fun vrff_nfc_data_entry_error_maxlen(maxLen: String): String

    /**
     * The digidoc values cover a method choice with digital and physical buttons, an upload screen
     * and a review screen with confirm and reupload buttons, each a separate getter.
     */
    val vrff_digidoc_method_title: String

    val vrff_digidoc_method_description: String

    val vrff_digidoc_method_btn_digital: String

    val vrff_digidoc_method_btn_physical: String

    val vrff_digidoc_upload_title: String

    val vrff_digidoc_upload_description: String

    val vrff_digidoc_review_title: String

    val vrff_digidoc_review_btn_confirm: String

    val vrff_digidoc_review_btn_reupload: String

    /**
     * The utility group gives take-photo and upload-file values, step2 texts and waiting and done
     * texts as separate getters, in addition to getVrff_utility_capture_title declared earlier in
     * the interface.
     */
    val vrff_utility_take_photo: String

    val vrff_utility_upload_file: String

    val vrff_utility_step2_description: String

    val vrff_utility_step2_docs_list_title: String

    val vrff_utility_step2_docs_list_accepted: String

    val vrff_utility_waiting_title: String

    val vrff_utility_waiting_description: String

    val vrff_utility_done_description: String

    /**
     * The trial notice has one title, one description and two button values, consent and cancel.
     */
    val vrff_trial_notice_title: String

    val vrff_trial_notice_description: String

    val vrff_trial_notice_btn_consent: String

    val vrff_trial_notice_btn_cancel: String

    /**
     * The separator is a String like every other value here, so its content, including any
     * whitespace, is wholly up to the implementation.
     */
    val vrff_separator: String
    
    val vrff_finish_btn: String

    /**
     * From here on the hlx family uses camelCase segments such as driversLicense and
     * residencePermit for document types that the vrff family names in upper snake case. The two
     * families are separate method sets, so changing a value in one never changes the other.
     */
    val hlx_consent_bipa_title: String

    val hlx_consent_bipa_text: String

    val hlx_consent_bipa_description: String

    val hlx_consent_bipa_list_title: String

    val hlx_consent_bipa_list_1: String

    val hlx_consent_bipa_list_2: String

    val hlx_consent_bipa_checkbox: String

    /**
     * Each error case has a _title and a _description getter, and the pairs are independent, so a
     * new error case needs both methods added together.
     */
    val hlx_error_consent_title: String

    val hlx_error_consent_description: String

    val hlx_error_internet_title: String

    val hlx_error_internet_description: String

    val hlx_error_session_expired_title: String

    val hlx_error_session_expired_description: String

    val hlx_error_session_uploadlimit_title: String

    val hlx_error_session_uploadlimit_description: String

    val hlx_error_version_unsupported_title: String

    val hlx_error_version_unsupported_description: String

    val hlx_error_system_title: String

    val hlx_error_system_description: String

    val hlx_error_microphone_permissions_title: String

    val hlx_error_microphone_permissions_description: String

    val hlx_error_microphone_busy_title: String

    val hlx_error_microphone_busy_description: String

    val hlx_error_camera_permissions_sdk_title: String

    val hlx_error_camera_permissions_sdk_description: String

    val hlx_error_camera_failure_sdk_title: String

    val hlx_error_camera_failure_sdk_description: String

    val hlx_error_upload_fail_title: String

    val hlx_error_upload_fail_description: String

    /**
     * Button texts for the nfc errors sit among the nfc error titles and descriptions and are not
     * tied to any one error pair by the interface.
     */
    val hlx_error_nfc_button_skipScanning_text: String

    val hlx_error_nfc_button_otherDocument_text: String

    val hlx_error_nfc_disabled_title: String

    val hlx_error_nfc_disabled_description: String

    val hlx_error_nfc_connection_title: String

    val hlx_error_nfc_connection_description: String

    val hlx_error_nfc_button_reconnect_text: String

    val hlx_error_nfc_unsupported_title: String

    val hlx_error_nfc_unsupported_description: String

    val hlx_error_nfc_failed_title: String

    val hlx_error_nfc_failed_description: String

    val hlx_error_nfc_notBiometric_title: String

    val hlx_error_nfc_notBiometric_description: String

    val hlx_session_leave_title: String

    val hlx_session_leave_description: String

    val hlx_session_leave_button_stay_text: String

    val hlx_session_leave_button_exit_text: String

    /**
     * The waiting group has two states, waiting and continue, and only the continue state has a
     * button text getter.
     */
    val hlx_waiting_waiting_title: String

    val hlx_waiting_waiting_description: String

    val hlx_waiting_continue_title: String

    val hlx_waiting_continue_description: String

    val hlx_waiting_continue_button_text: String

    val hlx_completion_title: String

    val hlx_completion_description: String

    val hlx_progress_title: String

    val hlx_progress_description: String

    val hlx_progress_button_text: String

    val hlx_progress_banner_description: String

    /**
     * Each of the three progress steps has a _text and an _alt getter, six methods in all,
     * numbered 1 to 3 in the name.
     */
    val hlx_progress_steps_1_text: String

    val hlx_progress_steps_1_alt: String

    val hlx_progress_steps_2_text: String

    val hlx_progress_steps_2_alt: String

    val hlx_progress_steps_3_text: String

    val hlx_progress_steps_3_alt: String

    val hlx_feedback_capturedPhoto_alt: String

    /**
     * The faceCapture titles are one per capture kind, the selfie plus four document types,
     * followed by five tooltip values.
     */
    val hlx_faceCapture_selfie_title: String

    val hlx_faceCapture_idCard_title: String

    val hlx_faceCapture_passport_title: String

    val hlx_faceCapture_driversLicense_title: String

    val hlx_faceCapture_residencePermit_title: String

    val hlx_faceCapture_tooltip_centerFace: String

    val hlx_faceCapture_tooltip_moveCloser: String

    val hlx_faceCapture_tooltip_moveAway: String

    val hlx_faceCapture_tooltip_done: String

    val hlx_faceCapture_tooltip_ready: String

    /**
     * The cpf input group has a title, two button texts, and label, helper and error values for
     * the number field.
     */
    val hlx_input_cpf_title: String

    val hlx_input_cpf_button_text: String

    val hlx_input_cpf_button_numberUnknown_text: String

    val hlx_input_cpf_number_label: String

    val hlx_input_cpf_number_helper: String

    val hlx_input_cpf_number_error: String

    /**
     * The barcode titles spell the segment driversLicence while the plain capture titles below
     * spell it driversLicense; each name must be used exactly as declared or the call will not
     * compile.
     */
    val hlx_documentCapture_barcode_driversLicence_front_title: String

    val hlx_documentCapture_barcode_driversLicence_back_title: String

    val hlx_documentCapture_barcode_idCard_front_title: String

    val hlx_documentCapture_barcode_idCard_back_title: String

    val hlx_documentCapture_barcode_passport_title: String

    val hlx_documentCapture_barcode_residencePermit_front_title: String

    val hlx_documentCapture_barcode_residencePermit_back_title: String

    val hlx_documentCapture_idCard_front_title: String

    val hlx_documentCapture_idCard_back_title: String

    val hlx_documentCapture_residencePermit_front_title: String

    val hlx_documentCapture_residencePermit_back_title: String

    val hlx_documentCapture_driversLicense_front_title: String

    val hlx_documentCapture_driversLicense_back_title: String

    /**
     * The passport has double and main titles rather than the front and back pair used by the
     * other document types, and getHlx_documentCapture_any_title covers no single type.
     */
    val hlx_documentCapture_passport_double_title: String

    val hlx_documentCapture_passport_main_title: String

    val hlx_documentCapture_any_title: String

    /**
     * The noCode modal has two button getters, a plain one and a tryAgain one, beside its title
     * and description.
     */
    val hlx_documentCapture_modal_noCode_title: String

    val hlx_documentCapture_modal_noCode_description: String

    val hlx_documentCapture_modal_noCode_button_text: String

    val hlx_documentCapture_modal_noCode_button_tryAgain_text: String

    val hlx_documentCapture_modal_supportedDocuments_title: String

    val hlx_documentCapture_modal_supportedDocuments_button_text: String

    val hlx_documentCapture_tooltip_codeScanned: String

    val hlx_selector_country_search_label: String

    val hlx_selector_country_selection_title: String

    val hlx_selector_country_search_error: String

    val hlx_docType_driversLicense_title: String

    val hlx_docType_idCard_title: String

    val hlx_docType_passport_title: String

    val hlx_docType_residencePermit_title: String

    /**
     * The components group uses a double underscore after Hlx, so its names differ from the
     * single-underscore hlx_ names and must be typed as they stand.
     */
    val hlx__components_button_continue_text: String

    val hlx__components_button_tryAgain_text: String

    val hlx__components_button_allowAccess_text: String

    val hlx__components_button_select_text: String

    val hlx__components_button_info_alt: String

    val hlx__components_button_exit_text: String

    val hlx__components_button_exit_alt: String

    /**
     * The shutter button has two separate _alt values, enabled and loading, so a caller reads the
     * one matching the button's state.
     */
    val hlx__components_shutterButton_enabled_alt: String

    val hlx__components_shutterButton_loading_alt: String

    val hlx__components_animation_loadingIndicator_alt: String

    val hlx__components_textButton_alt_type: String

     /**
      * One of only three methods with an argument, taking logoToken as a String; the interface
      * states nothing about what the token must hold or how a null argument is treated.
      */
     fun hlx__components_header_logo_alt(logoToken: String): String

    /**
     * The not-supported title takes countryName as a String while its description on the next
     * method takes nothing, so only the title varies with the country passed in.
     */
    fun hlx_selector_country_notSupported_known_title(countryName: String): String

    val hlx_selector_country_notSupported_known_description: String
}
