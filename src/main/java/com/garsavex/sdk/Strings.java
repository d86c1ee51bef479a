/*
 * Declares one Java interface whose methods each return a String and take at most one String
 * argument, so an implementation works as a fixed table of named text values that callers read by
 * calling the matching method. The methods fall into two naming families, the vrff_ family and the
 * hlx_ family, and within each family related values are grouped by shared name segments, such as
 * document-type tokens, step numbers and two-letter suffixes. The interface holds no state, needs
 * no call order and has no default methods, so every implementer must supply a body for every
 * method and any one value can be read on its own.
 */
package com.garsavex.sdk;

/**
 * Every method is implicitly public and abstract, and the interface declares no constants or
 * default methods. Adding a method therefore stops every implementing class from compiling until
 * it gets a body, and removing or renaming one breaks every caller of that name, so renaming has
 * to touch both sides together.
 */
public interface Strings {
    /**
     * No-argument methods are named get followed by a snake_case identifier whose first letter is
     * raised, so vrff_btn_skip becomes getVrff_btn_skip; only the three one-argument methods
     * further down keep the lowercase identifier with no get prefix.
     */
    String getVrff_accessibility_cd_input_field();

    String getVrff_btn_skip();

    String getVrff_btn_continue();

    /**
     * These titles embed the document-type tokens DRIVERS_LICENSE, ID_CARD, NO_DOC, PASSPORT and
     * RESIDENCE_PERMIT in upper case inside the method name, so choosing one from a runtime value
     * needs an explicit branch per token; the interface offers no lookup that takes the token as
     * an argument.
     */
    String getVrff_inflow_in_end_title();

    String getVrff_inflow_multiple_faces();

    String getVrff_inflow_title_wrong_doc_DRIVERS_LICENSE();

    String getVrff_inflow_title_wrong_doc_ID_CARD();

    /**
     * NO_DOC and NO_DOC_single are separate methods with no shared parameter, so a caller decides
     * between the two variants itself and an implementer must fill both.
     */
    String getVrff_inflow_title_wrong_doc_NO_DOC();

    String getVrff_inflow_title_wrong_doc_NO_DOC_single();

    String getVrff_inflow_title_wrong_doc_PASSPORT();

    String getVrff_inflow_title_wrong_doc_RESIDENCE_PERMIT();

    /**
     * The description getters are keyed by ordered pairs of two different document types; four
     * types give 4 × 3 = 12 ordered pairs, and all 12 appear here plus the two NO_DOC variants.
     * Order matters: PASSPORT_ID_CARD and ID_CARD_PASSPORT are distinct methods, and no pair
     * repeats a type.
     */
    String getVrff_inflow_description_wrong_doc_DRIVERS_LICENSE_ID_CARD();

    String getVrff_inflow_description_wrong_doc_DRIVERS_LICENSE_PASSPORT();

    String getVrff_inflow_description_wrong_doc_DRIVERS_LICENSE_RESIDENCE_PERMIT();

    String getVrff_inflow_description_wrong_doc_ID_CARD_DRIVERS_LICENSE();

    String getVrff_inflow_description_wrong_doc_ID_CARD_PASSPORT();

    String getVrff_inflow_description_wrong_doc_ID_CARD_RESIDENCE_PERMIT();

    String getVrff_inflow_description_wrong_doc_NO_DOC();

    String getVrff_inflow_description_wrong_doc_NO_DOC_single();

    String getVrff_inflow_description_wrong_doc_PASSPORT_DRIVERS_LICENSE();

    String getVrff_inflow_description_wrong_doc_PASSPORT_ID_CARD();

    String getVrff_inflow_description_wrong_doc_PASSPORT_RESIDENCE_PERMIT();

    String getVrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_DRIVERS_LICENSE();

    String getVrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_ID_CARD();

    String getVrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_PASSPORT();

    /**
     * Within the nfc group, each screen's title, label, hint, description, link and button values
     * are separate getters, so adding one more piece of text to a screen means adding a method to
     * this interface and to every implementation.
     */
    String getVrff_nfc_doc_number_input_link();

    String getVrff_nfc_doc_number_help_title();

    String getVrff_nfc_doc_number_help_description();

    String getVrff_nfc_can_input_title();

    String getVrff_nfc_can_input_label();

    String getVrff_nfc_can_input_hint();

    String getVrff_nfc_can_input_description();

    String getVrff_nfc_can_input_link();

    String getVrff_nfc_can_help_button_ok();

    String getVrff_nfc_can_help_title();

    /**
     * Hints are numbered getters rather than a list, so the count of hints is fixed at two by the
     * interface; a third needs a new method named in the same numbered pattern.
     */
    String getVrff_nfc_can_help_hint_1();

    String getVrff_nfc_can_help_hint_2();

    /**
     * Two parallel sets follow: connected, step and done values without doc, and the same values
     * with a doc segment, for example getVrff_nfc_scan_step1_description beside
     * getVrff_nfc_scan_doc_step1_description. Keeping the two sets in step matters when adding or
     * removing one, since nothing in the interface ties them together.
     */
    String getVrff_nfc_scan_connected_title();

    String getVrff_nfc_scan_connected_description();

    String getVrff_nfc_scan_doc_connected_description();

    String getVrff_nfc_scan_steps_title();

    String getVrff_nfc_scan_step1_description();

    String getVrff_nfc_scan_step2_description();

    String getVrff_nfc_scan_step3_description();

    String getVrff_nfc_scan_doc_step1_description();

    String getVrff_nfc_scan_doc_step2_description();

    String getVrff_nfc_scan_doc_step3_description();

    String getVrff_nfc_scan_done_title();

    String getVrff_nfc_scan_done_description();

    String getVrff_nfc_scan_doc_done_description();

    String getVrff_nfc_guide_title();

    /**
     * The opened and closed guide descriptions are separate getters, so the choice between the two
     * states belongs to the caller.
     */
    String getVrff_nfc_guide_description_opened_passport_combined();

    String getVrff_nfc_guide_description_closed_passport_combined();

    String getVrff_nfc_biometric_card_title();

    String getVrff_nfc_biometric_card_description();

    String getVrff_nfc_biometric_card_button_no();

    String getVrff_nfc_biometric_card_button_yes();

    String getVrff_nfc_guide_doc_title();

    String getVrff_nfc_guide_doc_description();

    String getVrff_nfc_guide_doc_button();

    /**
     * The back hints do not share one suffix: the DRIVERS_LICENSE one ends in _back_title while
     * the RESIDENCE_PERMIT and ID_CARD ones end in _back, so their names cannot be formed by one
     * pattern and must be written out as they stand.
     */
    String getVrff_hint_DRIVERS_LICENSE_back_title();

    String getVrff_hint_RESIDENCE_PERMIT_back();

    String getVrff_hint_ID_CARD_back();

    String getVrff_handover_title();

    String getVrff_handover_subtitle();

    String getVrff_handover_cta();

    String getVrff_hint_signature_doc_PASSPORT_title();

    String getVrff_hint_signature_doc_PASSPORT_description();

    String getVrff_country_select_search_hint();

    String getVrff_country_select_unsupported();

    String getVrff_intro_title_address();

    String getVrff_intro_description_address();

    String getVrff_intro_description_selfie_only();

    String getVrff_intro_description_doc_only();

    String getVrff_intro_description_default();

    String getVrff_doc_title();

    String getVrff_doc_instruction();

    /**
     * The tos2 values are independent alternatives, terms, hybrid, three PP variants and two
     * robot_video variants, each its own method, so the interface does not say which combination a
     * caller shows.
     */
    String getVrff_doc_tos2_terms();

    String getVrff_doc_tos2_hybrid();

    String getVrff_doc_tos2_PP_combo();

    String getVrff_doc_tos2_PP_cifas();

    String getVrff_doc_tos2_PP_alone();

    String getVrff_doc_tos2_robot_video_optional();

    String getVrff_doc_tos2_robot_video_mandatory();

    /**
     * The selfie2 hint getters (tooclose, toofar, toodark, notvisible, notalone, done, notcenter,
     * ok) form a closed set of distinct messages; a new hint state needs a new method here.
     */
    String getVrff_autocapture_selfie2_manual();

    String getVrff_utility_capture_title();

    String getVrff_autocapture_selfie2_manual_title();

    String getVrff_autocapture_selfie2_manual_hint_ok();

    String getVrff_autocapture_selfie2_title();

    String getVrff_autocapture_selfie2_hint_tooclose();

    String getVrff_autocapture_selfie2_hint_toofar();

    String getVrff_autocapture_selfie2_hint_toodark();

    String getVrff_autocapture_selfie2_hint_notvisible();

    String getVrff_autocapture_selfie2_hint_notalone();

    String getVrff_autocapture_selfie2_hint_done();

    String getVrff_autocapture_selfie2_hint_notcenter();

    String getVrff_autocapture_selfie2_hint_ok();

    String getVrff_camera_selfie_title();

    String getVrff_camera_selfie_description();

    String getVrff_camera_selfie_note_flash();

    String getVrff_scan_title();

    String getVrff_scan_success();

    String getVrff_err_device_nfc_disabled_title();

    String getVrff_err_device_nfc_disabled_description();

    /**
     * Camera titles and descriptions are not paired one to one: there are 13 title getters but 9
     * description getters, because the three _back titles and the PASSPORT_signature title have no
     * description counterpart. Code that fetches a description for every title must handle those
     * four cases separately.
     */
    String getVrff_camera_title_DRIVERS_LICENSE_front();

    String getVrff_camera_description_DRIVERS_LICENSE_front();

    String getVrff_camera_title_DRIVERS_LICENSE_back();

    String getVrff_camera_title_PASSPORT();

    String getVrff_camera_description_PASSPORT();

    /**
     * Each of the four document types has a plain getter and a _listitem getter, so two different
     * values exist per type and the caller picks which one a given place uses.
     */
    String getVrff_DRIVERS_LICENSE();

    String getVrff_DRIVERS_LICENSE_listitem();

    String getVrff_PASSPORT();

    String getVrff_PASSPORT_listitem();

    String getVrff_ID_CARD();

    String getVrff_ID_CARD_listitem();

    String getVrff_RESIDENCE_PERMIT();

    String getVrff_RESIDENCE_PERMIT_listitem();

    String getVrff_close();

    String getVrff_cant_detect_face();

    /**
     * The scanv2 instructions cover only ID_CARD, DRIVERS_LICENSE and RESIDENCE_PERMIT, each with
     * a front variant and a plain variant; there is no PASSPORT getter in this group.
     */
    String getVrff_scanv2_ID_CARD_front_instructions();

    String getVrff_scanv2_DRIVERS_LICENSE_front_instructions();

    String getVrff_scanv2_RESIDENCE_PERMIT_front_instructions();

    String getVrff_scanv2_ID_CARD_instructions();

    String getVrff_scanv2_DRIVERS_LICENSE_instructions();

    String getVrff_scanv2_RESIDENCE_PERMIT_instructions();

    /**
     * The waiting steps come in four pairs, uploading, checking, matching and finalizing, each
     * with a _done twin, giving eight step getters plus the title and the sdk_timeout value.
     */
    String getVrff_waitingv2_title();

    String getVrff_waitingv2_step_uploading();

    String getVrff_waitingv2_step_uploading_done();

    String getVrff_waitingv2_step_checking();

    String getVrff_waitingv2_step_checking_done();

    String getVrff_waitingv2_step_matching();

    String getVrff_waitingv2_step_matching_done();

    String getVrff_waitingv2_step_finalizing();

    String getVrff_waitingv2_step_finalizing_done();

    String getVrff_waitingv2_sdk_timeout();

    String getVrff_camera_title_DRIVERS_LICENSE_portrait();

    String getVrff_camera_description_DRIVERS_LICENSE_portrait();

    String getVrff_camera_title_ID_CARD_front();

    String getVrff_camera_description_ID_CARD_front();

    String getVrff_camera_title_ID_CARD_back();

    String getVrff_camera_title_ID_CARD_portrait();

    String getVrff_camera_description_ID_CARD_portrait();

    String getVrff_camera_title_PASSPORT_signature();

    String getVrff_camera_title_PASSPORT_portrait();

    String getVrff_camera_description_PASSPORT_portrait();

    String getVrff_camera_title_RESIDENCE_PERMIT_front();

    String getVrff_camera_description_RESIDENCE_PERMIT_front();

    String getVrff_camera_title_RESIDENCE_PERMIT_back();

    String getVrff_camera_title_RESIDENCE_PERMIT_portrait();

    String getVrff_camera_description_RESIDENCE_PERMIT_portrait();

    String getVrff_camera_title_NO_DOC();

    String getVrff_camera_description_NO_DOC();

    /**
     * The country block holds 252 getters, each suffixed with a two-letter upper-case token and
     * listed in no alphabetical order. The interface has no method that takes such a token, so
     * turning a code held as data into its text needs a mapping written elsewhere that names each
     * getter.
     */
    String getVrff_countries_ZA();

    String getVrff_countries_TV();

    String getVrff_countries_TW();

    String getVrff_countries_SA();

    String getVrff_countries_NZ();

    String getVrff_countries_PK();

    String getVrff_countries_SE();

    String getVrff_countries_SH();

    String getVrff_countries_MX();

    String getVrff_countries_AU();

    String getVrff_countries_BD();

    String getVrff_countries_BR();

    String getVrff_countries_BS();

    String getVrff_countries_BY();

    String getVrff_countries_BZ();

    String getVrff_countries_CA();

    String getVrff_countries_CZ();

    String getVrff_countries_NO();

    String getVrff_countries_MW();

    String getVrff_countries_AI();

    String getVrff_countries_MZ();

    String getVrff_countries_MY();

    String getVrff_countries_YT();

    String getVrff_countries_FR();

    String getVrff_countries_LS();

    String getVrff_countries_RW();

    String getVrff_countries_ZW();

    String getVrff_countries_TC();

    String getVrff_countries_RO();

    String getVrff_countries_UA();

    String getVrff_countries_CL();

    String getVrff_countries_MT();

    String getVrff_countries_PW();

    String getVrff_countries_EC();

    String getVrff_countries_XK();

    String getVrff_countries_BF();

    String getVrff_countries_DZ();

    String getVrff_countries_TH();

    String getVrff_countries_DJ();

    String getVrff_countries_AE();

    String getVrff_countries_AT();

    String getVrff_countries_BE();

    String getVrff_countries_BH();

    String getVrff_countries_BT();

    String getVrff_countries_AO();

    String getVrff_countries_BM();

    String getVrff_countries_AS();

    String getVrff_countries_BB();

    String getVrff_countries_AW();

    String getVrff_countries_AR();

    String getVrff_countries_AD();

    String getVrff_countries_CK();

    /**
     * XX is kept as it stands among the other two-letter suffixes; nothing in the interface marks
     * it differently from the rest.
     */
    String getVrff_countries_XX();

    String getVrff_countries_DK();

    String getVrff_countries_CY();

    String getVrff_countries_CW();

    String getVrff_countries_VN();

    String getVrff_countries_EH();

    String getVrff_countries_GQ();

    String getVrff_countries_LB();

    String getVrff_countries_MN();

    String getVrff_countries_IE();

    String getVrff_countries_IT();

    String getVrff_countries_IL();

    String getVrff_countries_AF();

    String getVrff_countries_TG();

    String getVrff_countries_AL();

    String getVrff_countries_SR();

    String getVrff_countries_GR();

    String getVrff_countries_NR();

    String getVrff_countries_GW();

    String getVrff_countries_ID();

    String getVrff_countries_NG();

    String getVrff_countries_AQ();

    String getVrff_countries_MH();

    String getVrff_countries_MQ();

    String getVrff_countries_BO();

    String getVrff_countries_NE();

    String getVrff_countries_RU();

    String getVrff_countries_RS();

    String getVrff_countries_GA();

    String getVrff_countries_CD();

    String getVrff_countries_CG();

    String getVrff_countries_CF();

    String getVrff_countries_HR();

    String getVrff_countries_CU();

    String getVrff_countries_CR();

    String getVrff_countries_BA();

    String getVrff_countries_CI();

    String getVrff_countries_CH();

    String getVrff_countries_MR();

    String getVrff_countries_DE();

    String getVrff_countries_KM();

    String getVrff_countries_KH();

    String getVrff_countries_UM();

    String getVrff_countries_KZ();

    String getVrff_countries_AG();

    String getVrff_countries_TT();

    String getVrff_countries_KN();

    String getVrff_countries_KP();

    String getVrff_countries_JM();

    String getVrff_countries_JO();

    String getVrff_countries_JP();

    String getVrff_countries_WS();

    String getVrff_countries_KI();

    String getVrff_countries_GT();

    String getVrff_countries_NI();

    String getVrff_countries_PY();

    String getVrff_countries_CO();

    String getVrff_countries_KW();

    String getVrff_countries_HN();

    String getVrff_countries_KG();

    String getVrff_countries_SK();

    String getVrff_countries_VC();

    String getVrff_countries_TZ();

    String getVrff_countries_GS();

    String getVrff_countries_LY();

    String getVrff_countries_MA();

    String getVrff_countries_MC();

    String getVrff_countries_MM();

    String getVrff_countries_FM();

    String getVrff_countries_MD();

    String getVrff_countries_FJ();

    String getVrff_countries_FI();

    String getVrff_countries_US();

    String getVrff_countries_GE();

    String getVrff_countries_CN();

    String getVrff_countries_GH();

    String getVrff_countries_GM();

    String getVrff_countries_GL();

    String getVrff_countries_TL();

    String getVrff_countries_EE();

    String getVrff_countries_GY();

    String getVrff_countries_VA();

    String getVrff_countries_VE();

    String getVrff_countries_VU();

    String getVrff_countries_UZ();

    String getVrff_countries_GG();

    String getVrff_countries_DM();

    String getVrff_countries_KR();

    String getVrff_countries_ML();

    String getVrff_countries_IQ();

    String getVrff_countries_IM();

    String getVrff_countries_NL();

    String getVrff_countries_HU();

    String getVrff_countries_IR();

    String getVrff_countries_ME();

    String getVrff_countries_SN();

    String getVrff_countries_LT();

    String getVrff_countries_VG();

    String getVrff_countries_AX();

    String getVrff_countries_IS();

    String getVrff_countries_CV();

    String getVrff_countries_TD();

    String getVrff_countries_OM();

    String getVrff_countries_HK();

    String getVrff_countries_PA();

    String getVrff_countries_PT();

    String getVrff_countries_PF();

    String getVrff_countries_BN();

    String getVrff_countries_PH();

    String getVrff_countries_PG();

    String getVrff_countries_PE();

    String getVrff_countries_PL();

    String getVrff_countries_PM();

    String getVrff_countries_SG();

    String getVrff_countries_SV();

    String getVrff_countries_SL();

    String getVrff_countries_KE();

    String getVrff_countries_MO();

    String getVrff_countries_TO();

    String getVrff_countries_TN();

    String getVrff_countries_TR();

    String getVrff_countries_TJ();

    String getVrff_countries_CX();

    String getVrff_countries_CC();

    String getVrff_countries_MG();

    String getVrff_countries_TK();

    String getVrff_countries_LV();

    String getVrff_countries_SC();

    String getVrff_countries_LC();

    String getVrff_countries_GD();

    String getVrff_countries_AZ();

    String getVrff_countries_ER();

    String getVrff_countries_EG();

    String getVrff_countries_SY();

    String getVrff_countries_BW();

    String getVrff_countries_BL();

    String getVrff_countries_UY();

    String getVrff_countries_LA();

    String getVrff_countries_IO();

    String getVrff_countries_SO();

    String getVrff_countries_SX();

    String getVrff_countries_NC();

    String getVrff_countries_JE();

    String getVrff_countries_BI();

    String getVrff_countries_QA();

    String getVrff_countries_LU();

    String getVrff_countries_ST();

    String getVrff_countries_SM();

    String getVrff_countries_SS();

    String getVrff_countries_SZ();

    String getVrff_countries_CM();

    String getVrff_countries_KY();

    String getVrff_countries_LR();

    String getVrff_countries_LK();

    String getVrff_countries_MV();

    String getVrff_countries_YE();

    String getVrff_countries_BQ();

    String getVrff_countries_MK();

    String getVrff_countries_BJ();

    String getVrff_countries_SI();

    String getVrff_countries_PS();

    String getVrff_countries_SB();

    String getVrff_countries_NF();

    String getVrff_countries_DO();

    String getVrff_countries_UG();

    String getVrff_countries_TM();

    String getVrff_countries_FK();

    String getVrff_countries_GB();

    String getVrff_countries_PN();

    String getVrff_countries_SJ();

    String getVrff_countries_ES();

    String getVrff_countries_AM();

    /**
     * AN is one of the 252 country getters like any other; an implementer must provide it just the
     * same.
     */
    String getVrff_countries_AN();

    String getVrff_countries_BG();

    String getVrff_countries_BV();

    String getVrff_countries_ET();

    String getVrff_countries_FO();

    String getVrff_countries_GF();

    String getVrff_countries_GI();

    String getVrff_countries_GN();

    String getVrff_countries_GP();

    String getVrff_countries_GU();

    String getVrff_countries_HM();

    String getVrff_countries_HT();

    String getVrff_countries_IN();

    String getVrff_countries_LI();

    String getVrff_countries_MF();

    String getVrff_countries_MP();

    String getVrff_countries_MS();

    String getVrff_countries_MU();

    String getVrff_countries_NA();

    String getVrff_countries_NP();

    String getVrff_countries_NU();

    String getVrff_countries_PR();

    String getVrff_countries_RE();

    String getVrff_countries_SD();

    String getVrff_countries_TF();

    String getVrff_countries_VI();

    String getVrff_countries_WF();

    String getVrff_countries_ZM();

    /**
     * These three general values sit between the country block and the nfc data-entry block and
     * carry no group segment in their names.
     */
    String getVrff_try_again();

    String getVrff_take_photo();

    String getVrff_refocus();

    /**
     * The data-entry group has separate getters for its title, extra title, country, hint,
     * birthdate, document number, issue, expiry, passport number, scan button and character error;
     * each field's text is read on its own.
     */
    String getVrff_nfc_data_entry_missing_title();

    String getVrff_nfc_data_entry_missing_description();

    String getVrff_nfc_data_entry_title();

    String getVrff_nfc_data_entry_extra_title();

    String getVrff_nfc_data_entry_country();

    String getVrff_nfc_data_entry_country_hint();

    String getVrff_nfc_data_entry_birthdate();

    String getVrff_nfc_data_entry_document_number();

    String getVrff_nfc_data_entry_document_issued();

    String getVrff_nfc_data_entry_passport_expire();

    String getVrff_nfc_data_entry_passport_number();

    String getVrff_nfc_data_entry_button_scan();

    String getVrff_nfc_data_entry_error_characters();

    /**
     * This is the only vrff_ method that takes an argument, and it takes maxLen as a String, so a
     * numeric limit such as 9 must be turned into "9" before the call. The interface fixes no
     * format and no handling of a null argument; that is left to the implementation.
     */
    String vrff_nfc_data_entry_error_maxlen(String maxLen);

    /**
     * The digidoc values cover a method choice with digital and physical buttons, an upload screen
     * and a review screen with confirm and reupload buttons, each a separate getter.
     */
    String getVrff_digidoc_method_title();

    String getVrff_digidoc_method_description();

    String getVrff_digidoc_method_btn_digital();

    String getVrff_digidoc_method_btn_physical();

    String getVrff_digidoc_upload_title();

    String getVrff_digidoc_upload_description();

    String getVrff_digidoc_review_title();

    String getVrff_digidoc_review_btn_confirm();

    String getVrff_digidoc_review_btn_reupload();

    /**
     * The utility group gives take-photo and upload-file values, step2 texts and waiting and done
     * texts as separate getters, in addition to getVrff_utility_capture_title declared earlier in
     * the interface.
     */
    String getVrff_utility_take_photo();

    String getVrff_utility_upload_file();

    String getVrff_utility_step2_description();

    String getVrff_utility_step2_docs_list_title();

    String getVrff_utility_step2_docs_list_accepted();

    String getVrff_utility_waiting_title();

    String getVrff_utility_waiting_description();

    String getVrff_utility_done_description();

    /**
     * The trial notice has one title, one description and two button values, consent and cancel.
     */
    String getVrff_trial_notice_title();

    String getVrff_trial_notice_description();

    String getVrff_trial_notice_btn_consent();

    String getVrff_trial_notice_btn_cancel();

    /**
     * The separator is a String like every other value here, so its content, including any
     * whitespace, is wholly up to the implementation.
     */
    String getVrff_separator();
    
    String getVrff_finish_btn();

    /**
     * From here on the hlx family uses camelCase segments such as driversLicense and
     * residencePermit for document types that the vrff family names in upper snake case. The two
     * families are separate method sets, so changing a value in one never changes the other.
     */
    String getHlx_consent_bipa_title();

    String getHlx_consent_bipa_text();

    String getHlx_consent_bipa_description();

    String getHlx_consent_bipa_list_title();

    String getHlx_consent_bipa_list_1();

    String getHlx_consent_bipa_list_2();

    String getHlx_consent_bipa_checkbox();

    /**
     * Each error case has a _title and a _description getter, and the pairs are independent, so a
     * new error case needs both methods added together.
     */
    String getHlx_error_consent_title();

    String getHlx_error_consent_description();

    String getHlx_error_internet_title();

    String getHlx_error_internet_description();

    String getHlx_error_session_expired_title();

    String getHlx_error_session_expired_description();

    String getHlx_error_session_uploadlimit_title();

    String getHlx_error_session_uploadlimit_description();

    String getHlx_error_version_unsupported_title();

    String getHlx_error_version_unsupported_description();

    String getHlx_error_system_title();

    String getHlx_error_system_description();

    String getHlx_error_microphone_permissions_title();

    String getHlx_error_microphone_permissions_description();

    String getHlx_error_microphone_busy_title();

    String getHlx_error_microphone_busy_description();

    String getHlx_error_camera_permissions_sdk_title();

    String getHlx_error_camera_permissions_sdk_description();

    String getHlx_error_camera_failure_sdk_title();

    String getHlx_error_camera_failure_sdk_description();

    String getHlx_error_upload_fail_title();

    String getHlx_error_upload_fail_description();

    /**
     * Button texts for the nfc errors sit among the nfc error titles and descriptions and are not
     * tied to any one error pair by the interface.
     */
    String getHlx_error_nfc_button_skipScanning_text();

    String getHlx_error_nfc_button_otherDocument_text();

    String getHlx_error_nfc_disabled_title();

    String getHlx_error_nfc_disabled_description();

    String getHlx_error_nfc_connection_title();

    String getHlx_error_nfc_connection_description();

    String getHlx_error_nfc_button_reconnect_text();

    String getHlx_error_nfc_unsupported_title();

    String getHlx_error_nfc_unsupported_description();

    String getHlx_error_nfc_failed_title();

    String getHlx_error_nfc_failed_description();

    String getHlx_error_nfc_notBiometric_title();

    String getHlx_error_nfc_notBiometric_description();

    String getHlx_session_leave_title();

    String getHlx_session_leave_description();

    String getHlx_session_leave_button_stay_text();

    String getHlx_session_leave_button_exit_text();

    /**
     * The waiting group has two states, waiting and continue, and only the continue state has a
     * button text getter.
     */
    String getHlx_waiting_waiting_title();

    String getHlx_waiting_waiting_description();

    String getHlx_waiting_continue_title();

    String getHlx_waiting_continue_description();

    String getHlx_waiting_continue_button_text();

    String getHlx_completion_title();

    String getHlx_completion_description();

    String getHlx_progress_title();

    String getHlx_progress_description();

    String getHlx_progress_button_text();

    String getHlx_progress_banner_description();

    /**
     * Each of the three progress steps has a _text and an _alt getter, six methods in all,
     * numbered 1 to 3 in the name.
     */
    String getHlx_progress_steps_1_text();

    String getHlx_progress_steps_1_alt();

    String getHlx_progress_steps_2_text();

    String getHlx_progress_steps_2_alt();

    String getHlx_progress_steps_3_text();

    String getHlx_progress_steps_3_alt();

    String getHlx_feedback_capturedPhoto_alt();

    /**
     * The faceCapture titles are one per capture kind, the selfie plus four document types,
     * followed by five tooltip values.
     */
    String getHlx_faceCapture_selfie_title();

    String getHlx_faceCapture_idCard_title();

    String getHlx_faceCapture_passport_title();

    String getHlx_faceCapture_driversLicense_title();

    String getHlx_faceCapture_residencePermit_title();

    String getHlx_faceCapture_tooltip_centerFace();

    String getHlx_faceCapture_tooltip_moveCloser();

    String getHlx_faceCapture_tooltip_moveAway();

    String getHlx_faceCapture_tooltip_done();

    String getHlx_faceCapture_tooltip_ready();

    /**
     * The cpf input group has a title, two button texts, and label, helper and error values for
     * the number field.
     */
    String getHlx_input_cpf_title();

    String getHlx_input_cpf_button_text();

    String getHlx_input_cpf_button_numberUnknown_text();

    String getHlx_input_cpf_number_label();

    String getHlx_input_cpf_number_helper();

    String getHlx_input_cpf_number_error();

    /**
     * The barcode titles spell the segment driversLicence while the plain capture titles below
     * spell it driversLicense; each name must be used exactly as declared or the call will not
     * compile.
     */
    String getHlx_documentCapture_barcode_driversLicence_front_title();

    String getHlx_documentCapture_barcode_driversLicence_back_title();

    String getHlx_documentCapture_barcode_idCard_front_title();

    String getHlx_documentCapture_barcode_idCard_back_title();

    String getHlx_documentCapture_barcode_passport_title();

    String getHlx_documentCapture_barcode_residencePermit_front_title();

    String getHlx_documentCapture_barcode_residencePermit_back_title();

    String getHlx_documentCapture_idCard_front_title();

    String getHlx_documentCapture_idCard_back_title();

    String getHlx_documentCapture_residencePermit_front_title();

    String getHlx_documentCapture_residencePermit_back_title();

    String getHlx_documentCapture_driversLicense_front_title();

    String getHlx_documentCapture_driversLicense_back_title();

    /**
     * The passport has double and main titles rather than the front and back pair used by the
     * other document types, and getHlx_documentCapture_any_title covers no single type.
     */
    String getHlx_documentCapture_passport_double_title();

    String getHlx_documentCapture_passport_main_title();

    String getHlx_documentCapture_any_title();

    /**
     * The noCode modal has two button getters, a plain one and a tryAgain one, beside its title
     * and description.
     */
    String getHlx_documentCapture_modal_noCode_title();

    String getHlx_documentCapture_modal_noCode_description();

    String getHlx_documentCapture_modal_noCode_button_text();

    String getHlx_documentCapture_modal_noCode_button_tryAgain_text();

    String getHlx_documentCapture_modal_supportedDocuments_title();

    String getHlx_documentCapture_modal_supportedDocuments_button_text();

    String getHlx_documentCapture_tooltip_codeScanned();

    String getHlx_selector_country_search_label();

    String getHlx_selector_country_selection_title();

    String getHlx_selector_country_search_error();

    String getHlx_docType_driversLicense_title();

    String getHlx_docType_idCard_title();

    String getHlx_docType_passport_title();

    String getHlx_docType_residencePermit_title();

    /**
     * The components group uses a double underscore after Hlx, so its names differ from the
     * single-underscore hlx_ names and must be typed as they stand.
     */
    String getHlx__components_button_continue_text();

    String getHlx__components_button_tryAgain_text();

    String getHlx__components_button_allowAccess_text();

    String getHlx__components_button_select_text();

    String getHlx__components_button_info_alt();

    String getHlx__components_button_exit_text();

    String getHlx__components_button_exit_alt();

    /**
     * The shutter button has two separate _alt values, enabled and loading, so a caller reads the
     * one matching the button's state.
     */
    String getHlx__components_shutterButton_enabled_alt();

    String getHlx__components_shutterButton_loading_alt();

    String getHlx__components_animation_loadingIndicator_alt();

    String getHlx__components_textButton_alt_type();

     /**
      * One of only three methods with an argument, taking logoToken as a String; the interface
      * states nothing about what the token must hold or how a null argument is treated.
      */
     String hlx__components_header_logo_alt(String logoToken);

    /**
     * The not-supported title takes countryName as a String while its description on the next
     * method takes nothing, so only the title varies with the country passed in.
     */
    String hlx_selector_country_notSupported_known_title(String countryName);

    String getHlx_selector_country_notSupported_known_description();
}
