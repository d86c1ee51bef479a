/*
 * Serves display text from one injected map of dotted keys to strings. Every member of Strings
 * reads its own fixed key with getValue each time it is accessed, and three members also fill a
 * {{1}} placeholder with their argument. The map is the only state, nothing here changes it, and
 * members can be read in any order. A key missing from the map fails only when its member is read,
 * not when the object is built, so the map has to hold every key listed below for all screens to
 * work.
 */
package com.garsavex.sdk

/**
 * Every member is an override, so each entry here needs a matching member declared in Strings.
 * Adding a string means adding both that member and an override here that names its key. The
 * constructor keeps the reference it is given and copies nothing, so if the instance passed in is
 * mutable, later changes to it show up on the next read.
 */
class TranslatedStrings(
    private val values: Map<String, String>,
) : Strings {

    /**
     * Each property has a custom get() and no backing field, so every read does a fresh map lookup
     * and nothing is cached. Property names come from the key with dots turned into underscores:
     * the segment "_components" keeps its own leading underscore, so
     * "hlx._components.animation.loadingIndicator.alt" becomes
     * hlx__components_animation_loadingIndicator_alt, with a double underscore.
     */
    override val hlx__components_animation_loadingIndicator_alt: String
        get() = values.getValue("hlx._components.animation.loadingIndicator.alt")

    /**
     * Looks up the template, then replaces every literal occurrence of "{{1}}" with arg1; replace
     * on a String target is not a regex. Take a template such as "Logo of {{1}}" and arg1 "X": the
     * result is "Logo of X". If the stored text has no placeholder, it comes back unchanged. An
     * empty arg1 simply deletes the placeholder. Only {{1}} is handled, so any other braces stay
     * as they are.
     */
    override fun hlx__components_header_logo_alt(arg1: String): String =
        values.getValue("hlx._components.header.logo.alt").replace("{{1}}", arg1)

    /**
     * Button labels under the "_components.button" segment are looked up one by one. Keeping
     * allowAccess, continue, exit, info, select and tryAgain as separate keys lets each be missing
     * or present on its own. Only the exit button has both an alt key and a text key here.
     */
    override val hlx__components_button_allowAccess_text: String
        get() = values.getValue("hlx._components.button.allowAccess.text")

    override val hlx__components_button_continue_text: String
        get() = values.getValue("hlx._components.button.continue.text")

    /**
     * The exit button has two distinct keys, "exit.alt" and "exit.text", which are read
     * independently. A map that supplies only one of them throws only when the other member is
     * read.
     */
    override val hlx__components_button_exit_alt: String
        get() = values.getValue("hlx._components.button.exit.alt")

    override val hlx__components_button_exit_text: String
        get() = values.getValue("hlx._components.button.exit.text")

    override val hlx__components_button_info_alt: String
        get() = values.getValue("hlx._components.button.info.alt")

    override val hlx__components_button_select_text: String
        get() = values.getValue("hlx._components.button.select.text")

    override val hlx__components_button_tryAgain_text: String
        get() = values.getValue("hlx._components.button.tryAgain.text")

    /**
     * The enabled and loading states of the shutter button read separate keys. The caller chooses
     * which member to read for the current state, and nothing here switches between them.
     */
    override val hlx__components_shutterButton_enabled_alt: String
        get() = values.getValue("hlx._components.shutterButton.enabled.alt")

    override val hlx__components_shutterButton_loading_alt: String
        get() = values.getValue("hlx._components.shutterButton.loading.alt")

    /**
     * The key ends in "alt.type" rather than just "alt", and the property name follows it, ending
     * in _alt_type. Nothing is combined with the plain alt members.
     */
    override val hlx__components_textButton_alt_type: String
        get() = values.getValue("hlx._components.textButton.alt.type")

    /**
     * Completion title and description are separate lookups. A caller showing both makes two map
     * reads, and either one can throw by itself.
     */
    override val hlx_completion_description: String
        get() = values.getValue("hlx.completion.description")

    override val hlx_completion_title: String
        get() = values.getValue("hlx.completion.title")

    /**
     * The bipa consent strings are six fixed keys. The list has exactly two numbered items,
     * "list.1" and "list.2", plus a list title. A third item would need a new Strings member and a
     * new key here, because nothing iterates over numbered keys.
     */
    override val hlx_consent_bipa_checkbox: String
        get() = values.getValue("hlx.consent.bipa.checkbox")

    override val hlx_consent_bipa_description: String
        get() = values.getValue("hlx.consent.bipa.description")

    override val hlx_consent_bipa_list_1: String
        get() = values.getValue("hlx.consent.bipa.list.1")

    override val hlx_consent_bipa_list_2: String
        get() = values.getValue("hlx.consent.bipa.list.2")

    override val hlx_consent_bipa_list_title: String
        get() = values.getValue("hlx.consent.bipa.list.title")

    override val hlx_consent_bipa_text: String
        get() = values.getValue("hlx.consent.bipa.text")

    override val hlx_consent_bipa_title: String
        get() = values.getValue("hlx.consent.bipa.title")

    /**
     * Document type titles use camelCase segments such as "driversLicense" and "residencePermit".
     * Property names keep that casing unchanged, since the conversion only turns dots into
     * underscores.
     */
    override val hlx_docType_driversLicense_title: String
        get() = values.getValue("hlx.docType.driversLicense.title")

    override val hlx_docType_idCard_title: String
        get() = values.getValue("hlx.docType.idCard.title")

    override val hlx_docType_passport_title: String
        get() = values.getValue("hlx.docType.passport.title")

    override val hlx_docType_residencePermit_title: String
        get() = values.getValue("hlx.docType.residencePermit.title")

    /**
     * "documentCapture.any.title" is a single key that is not parameterised by document type. The
     * per-type capture titles that follow are separate keys with their own front or back segments.
     */
    override val hlx_documentCapture_any_title: String
        get() = values.getValue("hlx.documentCapture.any.title")

    /**
     * Lookups are exact-match, so the two barcode driver entries need map keys spelled
     * "driversLicence", while the other document keys in this file spell the segment
     * "driversLicense". The property names mirror each key's own spelling.
     */
    override val hlx_documentCapture_barcode_driversLicence_back_title: String
        get() = values.getValue("hlx.documentCapture.barcode.driversLicence.back.title")

    override val hlx_documentCapture_barcode_driversLicence_front_title: String
        get() = values.getValue("hlx.documentCapture.barcode.driversLicence.front.title")

    override val hlx_documentCapture_barcode_idCard_back_title: String
        get() = values.getValue("hlx.documentCapture.barcode.idCard.back.title")

    override val hlx_documentCapture_barcode_idCard_front_title: String
        get() = values.getValue("hlx.documentCapture.barcode.idCard.front.title")

    /**
     * The barcode passport entry has a single title key with no front or back segment, unlike the
     * barcode entries for the other document types around it.
     */
    override val hlx_documentCapture_barcode_passport_title: String
        get() = values.getValue("hlx.documentCapture.barcode.passport.title")

    override val hlx_documentCapture_barcode_residencePermit_back_title: String
        get() = values.getValue("hlx.documentCapture.barcode.residencePermit.back.title")

    override val hlx_documentCapture_barcode_residencePermit_front_title: String
        get() = values.getValue("hlx.documentCapture.barcode.residencePermit.front.title")

    /**
     * Non-barcode capture titles use the same front and back shape as the barcode ones, but under
     * "documentCapture.<type>" with no "barcode" segment. The two sets are fully separate keys.
     */
    override val hlx_documentCapture_driversLicense_back_title: String
        get() = values.getValue("hlx.documentCapture.driversLicense.back.title")

    override val hlx_documentCapture_driversLicense_front_title: String
        get() = values.getValue("hlx.documentCapture.driversLicense.front.title")

    override val hlx_documentCapture_idCard_back_title: String
        get() = values.getValue("hlx.documentCapture.idCard.back.title")

    override val hlx_documentCapture_idCard_front_title: String
        get() = values.getValue("hlx.documentCapture.idCard.front.title")

    /**
     * The noCode modal has two button labels, "button.text" and "button.tryAgain.text". The second
     * key extends the first with one more segment. They are still unrelated lookups, so neither
     * one falls back to the other.
     */
    override val hlx_documentCapture_modal_noCode_button_text: String
        get() = values.getValue("hlx.documentCapture.modal.noCode.button.text")

    override val hlx_documentCapture_modal_noCode_button_tryAgain_text: String
        get() = values.getValue("hlx.documentCapture.modal.noCode.button.tryAgain.text")

    override val hlx_documentCapture_modal_noCode_description: String
        get() = values.getValue("hlx.documentCapture.modal.noCode.description")

    override val hlx_documentCapture_modal_noCode_title: String
        get() = values.getValue("hlx.documentCapture.modal.noCode.title")

    /**
     * The supportedDocuments modal has only a title and a button label. There is no description
     * key for it, unlike the noCode modal above.
     */
    override val hlx_documentCapture_modal_supportedDocuments_button_text: String
        get() = values.getValue("hlx.documentCapture.modal.supportedDocuments.button.text")

    override val hlx_documentCapture_modal_supportedDocuments_title: String
        get() = values.getValue("hlx.documentCapture.modal.supportedDocuments.title")

    /**
     * The passport has "double" and "main" titles in place of the front and back titles the card
     * types use. The caller picks which of the two to read.
     */
    override val hlx_documentCapture_passport_double_title: String
        get() = values.getValue("hlx.documentCapture.passport.double.title")

    override val hlx_documentCapture_passport_main_title: String
        get() = values.getValue("hlx.documentCapture.passport.main.title")

    override val hlx_documentCapture_residencePermit_back_title: String
        get() = values.getValue("hlx.documentCapture.residencePermit.back.title")

    override val hlx_documentCapture_residencePermit_front_title: String
        get() = values.getValue("hlx.documentCapture.residencePermit.front.title")

    /**
     * A single tooltip key is shown for a scanned code. It is returned as stored, with no
     * substitution.
     */
    override val hlx_documentCapture_tooltip_codeScanned: String
        get() = values.getValue("hlx.documentCapture.tooltip.codeScanned")

    /**
     * Error strings come in title and description pairs under "hlx.error.<area>". Each half is
     * read on its own, so a screen that shows both performs two lookups, and a map missing one
     * half fails only on that read.
     */
    override val hlx_error_camera_failure_sdk_description: String
        get() = values.getValue("hlx.error.camera.failure.sdk.description")

    override val hlx_error_camera_failure_sdk_title: String
        get() = values.getValue("hlx.error.camera.failure.sdk.title")

    /**
     * Camera failure and camera permission errors both carry an "sdk" segment before title or
     * description. The property names keep it as _sdk_.
     */
    override val hlx_error_camera_permissions_sdk_description: String
        get() = values.getValue("hlx.error.camera.permissions.sdk.description")

    override val hlx_error_camera_permissions_sdk_title: String
        get() = values.getValue("hlx.error.camera.permissions.sdk.title")

    override val hlx_error_consent_description: String
        get() = values.getValue("hlx.error.consent.description")

    override val hlx_error_consent_title: String
        get() = values.getValue("hlx.error.consent.title")

    override val hlx_error_internet_description: String
        get() = values.getValue("hlx.error.internet.description")

    override val hlx_error_internet_title: String
        get() = values.getValue("hlx.error.internet.title")

    /**
     * Microphone errors split into "busy" and "permissions" cases, each with a title and a
     * description, giving four independent keys.
     */
    override val hlx_error_microphone_busy_description: String
        get() = values.getValue("hlx.error.microphone.busy.description")

    override val hlx_error_microphone_busy_title: String
        get() = values.getValue("hlx.error.microphone.busy.title")

    override val hlx_error_microphone_permissions_description: String
        get() = values.getValue("hlx.error.microphone.permissions.description")

    override val hlx_error_microphone_permissions_title: String
        get() = values.getValue("hlx.error.microphone.permissions.title")

    /**
     * The NFC error buttons otherDocument, reconnect and skipScanning are labels only. Which
     * button appears with which NFC error is decided by the caller, not here.
     */
    override val hlx_error_nfc_button_otherDocument_text: String
        get() = values.getValue("hlx.error.nfc.button.otherDocument.text")

    override val hlx_error_nfc_button_reconnect_text: String
        get() = values.getValue("hlx.error.nfc.button.reconnect.text")

    override val hlx_error_nfc_button_skipScanning_text: String
        get() = values.getValue("hlx.error.nfc.button.skipScanning.text")

    /**
     * Each NFC error case has a title and a description: connection, disabled, failed,
     * notBiometric and unsupported. That makes ten keys read independently.
     */
    override val hlx_error_nfc_connection_description: String
        get() = values.getValue("hlx.error.nfc.connection.description")

    override val hlx_error_nfc_connection_title: String
        get() = values.getValue("hlx.error.nfc.connection.title")

    override val hlx_error_nfc_disabled_description: String
        get() = values.getValue("hlx.error.nfc.disabled.description")

    override val hlx_error_nfc_disabled_title: String
        get() = values.getValue("hlx.error.nfc.disabled.title")

    override val hlx_error_nfc_failed_description: String
        get() = values.getValue("hlx.error.nfc.failed.description")

    override val hlx_error_nfc_failed_title: String
        get() = values.getValue("hlx.error.nfc.failed.title")

    override val hlx_error_nfc_notBiometric_description: String
        get() = values.getValue("hlx.error.nfc.notBiometric.description")

    override val hlx_error_nfc_notBiometric_title: String
        get() = values.getValue("hlx.error.nfc.notBiometric.title")

    override val hlx_error_nfc_unsupported_description: String
        get() = values.getValue("hlx.error.nfc.unsupported.description")

    override val hlx_error_nfc_unsupported_title: String
        get() = values.getValue("hlx.error.nfc.unsupported.title")

    /**
     * Session errors nest one level deeper, as "session.expired" and "session.uploadlimit". The
     * lowercase "uploadlimit" is a single segment, so the property shows _uploadlimit_ with no
     * inner underscore.
     */
    override val hlx_error_session_expired_description: String
        get() = values.getValue("hlx.error.session.expired.description")

    override val hlx_error_session_expired_title: String
        get() = values.getValue("hlx.error.session.expired.title")

    override val hlx_error_session_uploadlimit_description: String
        get() = values.getValue("hlx.error.session.uploadlimit.description")

    override val hlx_error_session_uploadlimit_title: String
        get() = values.getValue("hlx.error.session.uploadlimit.title")

    /**
     * The system and upload-failure errors follow the same title and description pattern. Their
     * values are returned verbatim, with no formatting applied.
     */
    override val hlx_error_system_description: String
        get() = values.getValue("hlx.error.system.description")

    override val hlx_error_system_title: String
        get() = values.getValue("hlx.error.system.title")

    override val hlx_error_upload_fail_description: String
        get() = values.getValue("hlx.error.upload.fail.description")

    override val hlx_error_upload_fail_title: String
        get() = values.getValue("hlx.error.upload.fail.title")

    /**
     * The unsupported-version error is the last "hlx.error" pair. Its text does not take the
     * version as an argument, because it is a plain property, not a function.
     */
    override val hlx_error_version_unsupported_description: String
        get() = values.getValue("hlx.error.version.unsupported.description")

    override val hlx_error_version_unsupported_title: String
        get() = values.getValue("hlx.error.version.unsupported.title")

    /**
     * Face capture titles have one key per document type plus "selfie". The caller maps its
     * document type onto the right property, since no lookup here is keyed by a runtime value.
     */
    override val hlx_faceCapture_driversLicense_title: String
        get() = values.getValue("hlx.faceCapture.driversLicense.title")

    override val hlx_faceCapture_idCard_title: String
        get() = values.getValue("hlx.faceCapture.idCard.title")

    override val hlx_faceCapture_passport_title: String
        get() = values.getValue("hlx.faceCapture.passport.title")

    override val hlx_faceCapture_residencePermit_title: String
        get() = values.getValue("hlx.faceCapture.residencePermit.title")

    override val hlx_faceCapture_selfie_title: String
        get() = values.getValue("hlx.faceCapture.selfie.title")

    /**
     * Face capture tooltips are five fixed keys: centerFace, done, moveAway, moveCloser and ready.
     * The tooltip shown is chosen entirely by which property the caller reads.
     */
    override val hlx_faceCapture_tooltip_centerFace: String
        get() = values.getValue("hlx.faceCapture.tooltip.centerFace")

    override val hlx_faceCapture_tooltip_done: String
        get() = values.getValue("hlx.faceCapture.tooltip.done")

    override val hlx_faceCapture_tooltip_moveAway: String
        get() = values.getValue("hlx.faceCapture.tooltip.moveAway")

    override val hlx_faceCapture_tooltip_moveCloser: String
        get() = values.getValue("hlx.faceCapture.tooltip.moveCloser")

    override val hlx_faceCapture_tooltip_ready: String
        get() = values.getValue("hlx.faceCapture.tooltip.ready")

    /**
     * This is the only key under "hlx.feedback". It is read like every other plain string.
     */
    override val hlx_feedback_capturedPhoto_alt: String
        get() = values.getValue("hlx.feedback.capturedPhoto.alt")

    /**
     * The cpf input screen's strings sit under "hlx.input.cpf". The numberUnknown button has its
     * own key next to the main "button.text".
     */
    override val hlx_input_cpf_button_numberUnknown_text: String
        get() = values.getValue("hlx.input.cpf.button.numberUnknown.text")

    override val hlx_input_cpf_button_text: String
        get() = values.getValue("hlx.input.cpf.button.text")

    /**
     * Error, helper and label text for the number field are three keys under "number". Any
     * validation that decides when the error shows happens elsewhere.
     */
    override val hlx_input_cpf_number_error: String
        get() = values.getValue("hlx.input.cpf.number.error")

    override val hlx_input_cpf_number_helper: String
        get() = values.getValue("hlx.input.cpf.number.helper")

    override val hlx_input_cpf_number_label: String
        get() = values.getValue("hlx.input.cpf.number.label")

    override val hlx_input_cpf_title: String
        get() = values.getValue("hlx.input.cpf.title")

    /**
     * Progress screen strings include a banner description separate from the main description. The
     * two can differ because they are distinct keys.
     */
    override val hlx_progress_banner_description: String
        get() = values.getValue("hlx.progress.banner.description")

    override val hlx_progress_button_text: String
        get() = values.getValue("hlx.progress.button.text")

    override val hlx_progress_description: String
        get() = values.getValue("hlx.progress.description")

    /**
     * Numbered step segments keep their digit, so "hlx.progress.steps.1.alt" becomes
     * hlx_progress_steps_1_alt. Each step has an alt key and a text key, and there are exactly
     * three steps.
     */
    override val hlx_progress_steps_1_alt: String
        get() = values.getValue("hlx.progress.steps.1.alt")

    override val hlx_progress_steps_1_text: String
        get() = values.getValue("hlx.progress.steps.1.text")

    override val hlx_progress_steps_2_alt: String
        get() = values.getValue("hlx.progress.steps.2.alt")

    override val hlx_progress_steps_2_text: String
        get() = values.getValue("hlx.progress.steps.2.text")

    override val hlx_progress_steps_3_alt: String
        get() = values.getValue("hlx.progress.steps.3.alt")

    override val hlx_progress_steps_3_text: String
        get() = values.getValue("hlx.progress.steps.3.text")

    override val hlx_progress_title: String
        get() = values.getValue("hlx.progress.title")

    /**
     * The known-unsupported country description is a plain string, while the matching title below
     * takes an argument. Only the title is personalised.
     */
    override val hlx_selector_country_notSupported_known_description: String
        get() = values.getValue("hlx.selector.country.notSupported.known.description")

    /**
     * Works the same way as the header logo member: every "{{1}}" in the stored title is replaced
     * with arg1, and the text is otherwise returned as stored. Given a template such as "{{1}} not
     * supported" and arg1 "A", the result is "A not supported". arg1 is inserted verbatim, and a
     * "{{1}}" inside it is not replaced again, because replace makes a single pass.
     */
    override fun hlx_selector_country_notSupported_known_title(arg1: String): String =
        values.getValue("hlx.selector.country.notSupported.known.title").replace("{{1}}", arg1)

    /**
     * Country search strings have separate error and label keys, and the selection screen title is
     * a third key.
     */
    override val hlx_selector_country_search_error: String
        get() = values.getValue("hlx.selector.country.search.error")

    override val hlx_selector_country_search_label: String
        get() = values.getValue("hlx.selector.country.search.label")

    override val hlx_selector_country_selection_title: String
        get() = values.getValue("hlx.selector.country.selection.title")

    /**
     * The leave dialog has stay and exit button labels plus a title and a description. All four
     * are fetched independently of one another.
     */
    override val hlx_session_leave_button_exit_text: String
        get() = values.getValue("hlx.session.leave.button.exit.text")

    override val hlx_session_leave_button_stay_text: String
        get() = values.getValue("hlx.session.leave.button.stay.text")

    override val hlx_session_leave_description: String
        get() = values.getValue("hlx.session.leave.description")

    override val hlx_session_leave_title: String
        get() = values.getValue("hlx.session.leave.title")

    /**
     * The waiting screen has two states, "continue" and "waiting", each with its own title and
     * description. "continue" also has a button label. The key "waiting.waiting" repeats the
     * segment, which is why the property name reads hlx_waiting_waiting_.
     */
    override val hlx_waiting_continue_button_text: String
        get() = values.getValue("hlx.waiting.continue.button.text")

    override val hlx_waiting_continue_description: String
        get() = values.getValue("hlx.waiting.continue.description")

    override val hlx_waiting_continue_title: String
        get() = values.getValue("hlx.waiting.continue.title")

    override val hlx_waiting_waiting_description: String
        get() = values.getValue("hlx.waiting.waiting.description")

    override val hlx_waiting_waiting_title: String
        get() = values.getValue("hlx.waiting.waiting.title")

    /**
     * Keys under the "vrff" prefix keep uppercase segments as they are, so "vrff.DRIVERS_LICENSE"
     * becomes vrff_DRIVERS_LICENSE. Because the segment already holds underscores, a property name
     * alone cannot show where the dots were; always copy the key from the string literal.
     */
    override val vrff_DRIVERS_LICENSE: String
        get() = values.getValue("vrff.DRIVERS_LICENSE")

    /**
     * The listitem variant is a separate key, "vrff.DRIVERS_LICENSE.listitem", and not a suffix
     * added at runtime. Each document type has both a plain key and a listitem key.
     */
    override val vrff_DRIVERS_LICENSE_listitem: String
        get() = values.getValue("vrff.DRIVERS_LICENSE.listitem")

    override val vrff_ID_CARD: String
        get() = values.getValue("vrff.ID_CARD")

    override val vrff_ID_CARD_listitem: String
        get() = values.getValue("vrff.ID_CARD.listitem")

    override val vrff_PASSPORT: String
        get() = values.getValue("vrff.PASSPORT")

    override val vrff_PASSPORT_listitem: String
        get() = values.getValue("vrff.PASSPORT.listitem")

    override val vrff_RESIDENCE_PERMIT: String
        get() = values.getValue("vrff.RESIDENCE_PERMIT")

    override val vrff_RESIDENCE_PERMIT_listitem: String
        get() = values.getValue("vrff.RESIDENCE_PERMIT.listitem")

    /**
     * Here the key itself contains an underscore, in "input_field", which the property name keeps.
     * The "cd" segment is used as it stands.
     */
    override val vrff_accessibility_cd_input_field: String
        get() = values.getValue("vrff.accessibility.cd.input_field")

    /**
     * The selfie2 autocapture hints are fixed keys: done, notalone, notcenter, notvisible, ok,
     * tooclose, toodark and toofar. The caller picks one per frame state, and each read is a fresh
     * lookup.
     */
    override val vrff_autocapture_selfie2_hint_done: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.done")

    override val vrff_autocapture_selfie2_hint_notalone: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.notalone")

    override val vrff_autocapture_selfie2_hint_notcenter: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.notcenter")

    override val vrff_autocapture_selfie2_hint_notvisible: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.notvisible")

    override val vrff_autocapture_selfie2_hint_ok: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.ok")

    override val vrff_autocapture_selfie2_hint_tooclose: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.tooclose")

    override val vrff_autocapture_selfie2_hint_toodark: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.toodark")

    override val vrff_autocapture_selfie2_hint_toofar: String
        get() = values.getValue("vrff.autocapture.selfie2.hint.toofar")

    /**
     * The manual selfie strings include "manual" itself, "manual.hint.ok" and "manual.title".
     * Three keys share the "manual" prefix without any fallback between them.
     */
    override val vrff_autocapture_selfie2_manual: String
        get() = values.getValue("vrff.autocapture.selfie2.manual")

    override val vrff_autocapture_selfie2_manual_hint_ok: String
        get() = values.getValue("vrff.autocapture.selfie2.manual.hint.ok")

    override val vrff_autocapture_selfie2_manual_title: String
        get() = values.getValue("vrff.autocapture.selfie2.manual.title")

    override val vrff_autocapture_selfie2_title: String
        get() = values.getValue("vrff.autocapture.selfie2.title")

    /**
     * The continue and skip button labels under "vrff.btn" are separate from the
     * "hlx._components.button" labels earlier in the file. The two prefixes never share a lookup.
     */
    override val vrff_btn_continue: String
        get() = values.getValue("vrff.btn.continue")

    override val vrff_btn_skip: String
        get() = values.getValue("vrff.btn.skip")

    /**
     * Camera descriptions combine a document type with a side or part: front, portrait, or none
     * for PASSPORT and NO_DOC. Only the combinations listed exist, so there is no back description
     * key for any type.
     */
    override val vrff_camera_description_DRIVERS_LICENSE_front: String
        get() = values.getValue("vrff.camera.description.DRIVERS_LICENSE.front")

    override val vrff_camera_description_DRIVERS_LICENSE_portrait: String
        get() = values.getValue("vrff.camera.description.DRIVERS_LICENSE.portrait")

    override val vrff_camera_description_ID_CARD_front: String
        get() = values.getValue("vrff.camera.description.ID_CARD.front")

    override val vrff_camera_description_ID_CARD_portrait: String
        get() = values.getValue("vrff.camera.description.ID_CARD.portrait")

    override val vrff_camera_description_NO_DOC: String
        get() = values.getValue("vrff.camera.description.NO_DOC")

    override val vrff_camera_description_PASSPORT: String
        get() = values.getValue("vrff.camera.description.PASSPORT")

    override val vrff_camera_description_PASSPORT_portrait: String
        get() = values.getValue("vrff.camera.description.PASSPORT.portrait")

    override val vrff_camera_description_RESIDENCE_PERMIT_front: String
        get() = values.getValue("vrff.camera.description.RESIDENCE_PERMIT.front")

    override val vrff_camera_description_RESIDENCE_PERMIT_portrait: String
        get() = values.getValue("vrff.camera.description.RESIDENCE_PERMIT.portrait")

    /**
     * Selfie camera strings have a description, a flash note and a title. They live under
     * "camera.selfie", with no document type segment.
     */
    override val vrff_camera_selfie_description: String
        get() = values.getValue("vrff.camera.selfie.description")

    override val vrff_camera_selfie_note_flash: String
        get() = values.getValue("vrff.camera.selfie.note.flash")

    override val vrff_camera_selfie_title: String
        get() = values.getValue("vrff.camera.selfie.title")

    /**
     * Camera titles cover more combinations than the descriptions, including back and signature.
     * Each combination of document type and part is its own key.
     */
    override val vrff_camera_title_DRIVERS_LICENSE_back: String
        get() = values.getValue("vrff.camera.title.DRIVERS_LICENSE.back")

    override val vrff_camera_title_DRIVERS_LICENSE_front: String
        get() = values.getValue("vrff.camera.title.DRIVERS_LICENSE.front")

    override val vrff_camera_title_DRIVERS_LICENSE_portrait: String
        get() = values.getValue("vrff.camera.title.DRIVERS_LICENSE.portrait")

    override val vrff_camera_title_ID_CARD_back: String
        get() = values.getValue("vrff.camera.title.ID_CARD.back")

    override val vrff_camera_title_ID_CARD_front: String
        get() = values.getValue("vrff.camera.title.ID_CARD.front")

    override val vrff_camera_title_ID_CARD_portrait: String
        get() = values.getValue("vrff.camera.title.ID_CARD.portrait")

    /**
     * The NO_DOC title and description keys have no side segment, matching the PASSPORT entries,
     * which also lack front and back.
     */
    override val vrff_camera_title_NO_DOC: String
        get() = values.getValue("vrff.camera.title.NO_DOC")

    override val vrff_camera_title_PASSPORT: String
        get() = values.getValue("vrff.camera.title.PASSPORT")

    override val vrff_camera_title_PASSPORT_portrait: String
        get() = values.getValue("vrff.camera.title.PASSPORT.portrait")

    /**
     * The signature title exists only for PASSPORT. No other document type has a signature key
     * here.
     */
    override val vrff_camera_title_PASSPORT_signature: String
        get() = values.getValue("vrff.camera.title.PASSPORT.signature")

    override val vrff_camera_title_RESIDENCE_PERMIT_back: String
        get() = values.getValue("vrff.camera.title.RESIDENCE_PERMIT.back")

    override val vrff_camera_title_RESIDENCE_PERMIT_front: String
        get() = values.getValue("vrff.camera.title.RESIDENCE_PERMIT.front")

    override val vrff_camera_title_RESIDENCE_PERMIT_portrait: String
        get() = values.getValue("vrff.camera.title.RESIDENCE_PERMIT.portrait")

    /**
     * The multi-dot key "vrff.cant.detect.face" maps to vrff_cant_detect_face. Each dot becomes
     * one underscore.
     */
    override val vrff_cant_detect_face: String
        get() = values.getValue("vrff.cant.detect.face")

    override val vrff_close: String
        get() = values.getValue("vrff.close")

    /**
     * There is one key per two-letter code under "vrff.countries". Nothing converts a runtime code
     * into a property, so a caller with a code in hand has to map it to the matching member
     * itself. A code without an entry in the map throws when read, with no default name.
     */
    override val vrff_countries_AD: String
        get() = values.getValue("vrff.countries.AD")

    override val vrff_countries_AE: String
        get() = values.getValue("vrff.countries.AE")

    override val vrff_countries_AF: String
        get() = values.getValue("vrff.countries.AF")

    override val vrff_countries_AG: String
        get() = values.getValue("vrff.countries.AG")

    override val vrff_countries_AI: String
        get() = values.getValue("vrff.countries.AI")

    override val vrff_countries_AL: String
        get() = values.getValue("vrff.countries.AL")

    override val vrff_countries_AM: String
        get() = values.getValue("vrff.countries.AM")

    override val vrff_countries_AN: String
        get() = values.getValue("vrff.countries.AN")

    override val vrff_countries_AO: String
        get() = values.getValue("vrff.countries.AO")

    override val vrff_countries_AQ: String
        get() = values.getValue("vrff.countries.AQ")

    override val vrff_countries_AR: String
        get() = values.getValue("vrff.countries.AR")

    override val vrff_countries_AS: String
        get() = values.getValue("vrff.countries.AS")

    override val vrff_countries_AT: String
        get() = values.getValue("vrff.countries.AT")

    override val vrff_countries_AU: String
        get() = values.getValue("vrff.countries.AU")

    override val vrff_countries_AW: String
        get() = values.getValue("vrff.countries.AW")

    override val vrff_countries_AX: String
        get() = values.getValue("vrff.countries.AX")

    override val vrff_countries_AZ: String
        get() = values.getValue("vrff.countries.AZ")

    override val vrff_countries_BA: String
        get() = values.getValue("vrff.countries.BA")

    override val vrff_countries_BB: String
        get() = values.getValue("vrff.countries.BB")

    override val vrff_countries_BD: String
        get() = values.getValue("vrff.countries.BD")

    override val vrff_countries_BE: String
        get() = values.getValue("vrff.countries.BE")

    override val vrff_countries_BF: String
        get() = values.getValue("vrff.countries.BF")

    override val vrff_countries_BG: String
        get() = values.getValue("vrff.countries.BG")

    override val vrff_countries_BH: String
        get() = values.getValue("vrff.countries.BH")

    override val vrff_countries_BI: String
        get() = values.getValue("vrff.countries.BI")

    override val vrff_countries_BJ: String
        get() = values.getValue("vrff.countries.BJ")

    override val vrff_countries_BL: String
        get() = values.getValue("vrff.countries.BL")

    override val vrff_countries_BM: String
        get() = values.getValue("vrff.countries.BM")

    override val vrff_countries_BN: String
        get() = values.getValue("vrff.countries.BN")

    override val vrff_countries_BO: String
        get() = values.getValue("vrff.countries.BO")

    override val vrff_countries_BQ: String
        get() = values.getValue("vrff.countries.BQ")

    override val vrff_countries_BR: String
        get() = values.getValue("vrff.countries.BR")

    override val vrff_countries_BS: String
        get() = values.getValue("vrff.countries.BS")

    override val vrff_countries_BT: String
        get() = values.getValue("vrff.countries.BT")

    override val vrff_countries_BV: String
        get() = values.getValue("vrff.countries.BV")

    override val vrff_countries_BW: String
        get() = values.getValue("vrff.countries.BW")

    override val vrff_countries_BY: String
        get() = values.getValue("vrff.countries.BY")

    override val vrff_countries_BZ: String
        get() = values.getValue("vrff.countries.BZ")

    override val vrff_countries_CA: String
        get() = values.getValue("vrff.countries.CA")

    override val vrff_countries_CC: String
        get() = values.getValue("vrff.countries.CC")

    override val vrff_countries_CD: String
        get() = values.getValue("vrff.countries.CD")

    override val vrff_countries_CF: String
        get() = values.getValue("vrff.countries.CF")

    override val vrff_countries_CG: String
        get() = values.getValue("vrff.countries.CG")

    override val vrff_countries_CH: String
        get() = values.getValue("vrff.countries.CH")

    override val vrff_countries_CI: String
        get() = values.getValue("vrff.countries.CI")

    override val vrff_countries_CK: String
        get() = values.getValue("vrff.countries.CK")

    override val vrff_countries_CL: String
        get() = values.getValue("vrff.countries.CL")

    override val vrff_countries_CM: String
        get() = values.getValue("vrff.countries.CM")

    override val vrff_countries_CN: String
        get() = values.getValue("vrff.countries.CN")

    override val vrff_countries_CO: String
        get() = values.getValue("vrff.countries.CO")

    override val vrff_countries_CR: String
        get() = values.getValue("vrff.countries.CR")

    override val vrff_countries_CU: String
        get() = values.getValue("vrff.countries.CU")

    override val vrff_countries_CV: String
        get() = values.getValue("vrff.countries.CV")

    override val vrff_countries_CW: String
        get() = values.getValue("vrff.countries.CW")

    override val vrff_countries_CX: String
        get() = values.getValue("vrff.countries.CX")

    override val vrff_countries_CY: String
        get() = values.getValue("vrff.countries.CY")

    override val vrff_countries_CZ: String
        get() = values.getValue("vrff.countries.CZ")

    override val vrff_countries_DE: String
        get() = values.getValue("vrff.countries.DE")

    override val vrff_countries_DJ: String
        get() = values.getValue("vrff.countries.DJ")

    override val vrff_countries_DK: String
        get() = values.getValue("vrff.countries.DK")

    override val vrff_countries_DM: String
        get() = values.getValue("vrff.countries.DM")

    override val vrff_countries_DO: String
        get() = values.getValue("vrff.countries.DO")

    override val vrff_countries_DZ: String
        get() = values.getValue("vrff.countries.DZ")

    override val vrff_countries_EC: String
        get() = values.getValue("vrff.countries.EC")

    override val vrff_countries_EE: String
        get() = values.getValue("vrff.countries.EE")

    override val vrff_countries_EG: String
        get() = values.getValue("vrff.countries.EG")

    override val vrff_countries_EH: String
        get() = values.getValue("vrff.countries.EH")

    override val vrff_countries_ER: String
        get() = values.getValue("vrff.countries.ER")

    override val vrff_countries_ES: String
        get() = values.getValue("vrff.countries.ES")

    override val vrff_countries_ET: String
        get() = values.getValue("vrff.countries.ET")

    override val vrff_countries_FI: String
        get() = values.getValue("vrff.countries.FI")

    override val vrff_countries_FJ: String
        get() = values.getValue("vrff.countries.FJ")

    override val vrff_countries_FK: String
        get() = values.getValue("vrff.countries.FK")

    override val vrff_countries_FM: String
        get() = values.getValue("vrff.countries.FM")

    override val vrff_countries_FO: String
        get() = values.getValue("vrff.countries.FO")

    override val vrff_countries_FR: String
        get() = values.getValue("vrff.countries.FR")

    override val vrff_countries_GA: String
        get() = values.getValue("vrff.countries.GA")

    override val vrff_countries_GB: String
        get() = values.getValue("vrff.countries.GB")

    override val vrff_countries_GD: String
        get() = values.getValue("vrff.countries.GD")

    override val vrff_countries_GE: String
        get() = values.getValue("vrff.countries.GE")

    override val vrff_countries_GF: String
        get() = values.getValue("vrff.countries.GF")

    override val vrff_countries_GG: String
        get() = values.getValue("vrff.countries.GG")

    override val vrff_countries_GH: String
        get() = values.getValue("vrff.countries.GH")

    override val vrff_countries_GI: String
        get() = values.getValue("vrff.countries.GI")

    override val vrff_countries_GL: String
        get() = values.getValue("vrff.countries.GL")

    override val vrff_countries_GM: String
        get() = values.getValue("vrff.countries.GM")

    override val vrff_countries_GN: String
        get() = values.getValue("vrff.countries.GN")

    override val vrff_countries_GP: String
        get() = values.getValue("vrff.countries.GP")

    override val vrff_countries_GQ: String
        get() = values.getValue("vrff.countries.GQ")

    override val vrff_countries_GR: String
        get() = values.getValue("vrff.countries.GR")

    override val vrff_countries_GS: String
        get() = values.getValue("vrff.countries.GS")

    override val vrff_countries_GT: String
        get() = values.getValue("vrff.countries.GT")

    override val vrff_countries_GU: String
        get() = values.getValue("vrff.countries.GU")

    override val vrff_countries_GW: String
        get() = values.getValue("vrff.countries.GW")

    override val vrff_countries_GY: String
        get() = values.getValue("vrff.countries.GY")

    override val vrff_countries_HK: String
        get() = values.getValue("vrff.countries.HK")

    override val vrff_countries_HM: String
        get() = values.getValue("vrff.countries.HM")

    override val vrff_countries_HN: String
        get() = values.getValue("vrff.countries.HN")

    override val vrff_countries_HR: String
        get() = values.getValue("vrff.countries.HR")

    override val vrff_countries_HT: String
        get() = values.getValue("vrff.countries.HT")

    override val vrff_countries_HU: String
        get() = values.getValue("vrff.countries.HU")

    /**
     * "vrff.countries.ID" and "vrff.ID_CARD" are unrelated keys despite the similar property
     * names. One sits under the countries segment, and the other is a top-level document type key.
     */
    override val vrff_countries_ID: String
        get() = values.getValue("vrff.countries.ID")

    override val vrff_countries_IE: String
        get() = values.getValue("vrff.countries.IE")

    override val vrff_countries_IL: String
        get() = values.getValue("vrff.countries.IL")

    override val vrff_countries_IM: String
        get() = values.getValue("vrff.countries.IM")

    override val vrff_countries_IN: String
        get() = values.getValue("vrff.countries.IN")

    override val vrff_countries_IO: String
        get() = values.getValue("vrff.countries.IO")

    override val vrff_countries_IQ: String
        get() = values.getValue("vrff.countries.IQ")

    override val vrff_countries_IR: String
        get() = values.getValue("vrff.countries.IR")

    override val vrff_countries_IS: String
        get() = values.getValue("vrff.countries.IS")

    override val vrff_countries_IT: String
        get() = values.getValue("vrff.countries.IT")

    override val vrff_countries_JE: String
        get() = values.getValue("vrff.countries.JE")

    override val vrff_countries_JM: String
        get() = values.getValue("vrff.countries.JM")

    override val vrff_countries_JO: String
        get() = values.getValue("vrff.countries.JO")

    override val vrff_countries_JP: String
        get() = values.getValue("vrff.countries.JP")

    override val vrff_countries_KE: String
        get() = values.getValue("vrff.countries.KE")

    override val vrff_countries_KG: String
        get() = values.getValue("vrff.countries.KG")

    override val vrff_countries_KH: String
        get() = values.getValue("vrff.countries.KH")

    override val vrff_countries_KI: String
        get() = values.getValue("vrff.countries.KI")

    override val vrff_countries_KM: String
        get() = values.getValue("vrff.countries.KM")

    override val vrff_countries_KN: String
        get() = values.getValue("vrff.countries.KN")

    override val vrff_countries_KP: String
        get() = values.getValue("vrff.countries.KP")

    override val vrff_countries_KR: String
        get() = values.getValue("vrff.countries.KR")

    override val vrff_countries_KW: String
        get() = values.getValue("vrff.countries.KW")

    override val vrff_countries_KY: String
        get() = values.getValue("vrff.countries.KY")

    override val vrff_countries_KZ: String
        get() = values.getValue("vrff.countries.KZ")

    override val vrff_countries_LA: String
        get() = values.getValue("vrff.countries.LA")

    override val vrff_countries_LB: String
        get() = values.getValue("vrff.countries.LB")

    override val vrff_countries_LC: String
        get() = values.getValue("vrff.countries.LC")

    override val vrff_countries_LI: String
        get() = values.getValue("vrff.countries.LI")

    override val vrff_countries_LK: String
        get() = values.getValue("vrff.countries.LK")

    override val vrff_countries_LR: String
        get() = values.getValue("vrff.countries.LR")

    override val vrff_countries_LS: String
        get() = values.getValue("vrff.countries.LS")

    override val vrff_countries_LT: String
        get() = values.getValue("vrff.countries.LT")

    override val vrff_countries_LU: String
        get() = values.getValue("vrff.countries.LU")

    override val vrff_countries_LV: String
        get() = values.getValue("vrff.countries.LV")

    override val vrff_countries_LY: String
        get() = values.getValue("vrff.countries.LY")

    override val vrff_countries_MA: String
        get() = values.getValue("vrff.countries.MA")

    override val vrff_countries_MC: String
        get() = values.getValue("vrff.countries.MC")

    override val vrff_countries_MD: String
        get() = values.getValue("vrff.countries.MD")

    override val vrff_countries_ME: String
        get() = values.getValue("vrff.countries.ME")

    override val vrff_countries_MF: String
        get() = values.getValue("vrff.countries.MF")

    override val vrff_countries_MG: String
        get() = values.getValue("vrff.countries.MG")

    override val vrff_countries_MH: String
        get() = values.getValue("vrff.countries.MH")

    override val vrff_countries_MK: String
        get() = values.getValue("vrff.countries.MK")

    override val vrff_countries_ML: String
        get() = values.getValue("vrff.countries.ML")

    override val vrff_countries_MM: String
        get() = values.getValue("vrff.countries.MM")

    override val vrff_countries_MN: String
        get() = values.getValue("vrff.countries.MN")

    override val vrff_countries_MO: String
        get() = values.getValue("vrff.countries.MO")

    override val vrff_countries_MP: String
        get() = values.getValue("vrff.countries.MP")

    override val vrff_countries_MQ: String
        get() = values.getValue("vrff.countries.MQ")

    override val vrff_countries_MR: String
        get() = values.getValue("vrff.countries.MR")

    override val vrff_countries_MS: String
        get() = values.getValue("vrff.countries.MS")

    override val vrff_countries_MT: String
        get() = values.getValue("vrff.countries.MT")

    override val vrff_countries_MU: String
        get() = values.getValue("vrff.countries.MU")

    override val vrff_countries_MV: String
        get() = values.getValue("vrff.countries.MV")

    override val vrff_countries_MW: String
        get() = values.getValue("vrff.countries.MW")

    override val vrff_countries_MX: String
        get() = values.getValue("vrff.countries.MX")

    override val vrff_countries_MY: String
        get() = values.getValue("vrff.countries.MY")

    override val vrff_countries_MZ: String
        get() = values.getValue("vrff.countries.MZ")

    override val vrff_countries_NA: String
        get() = values.getValue("vrff.countries.NA")

    override val vrff_countries_NC: String
        get() = values.getValue("vrff.countries.NC")

    override val vrff_countries_NE: String
        get() = values.getValue("vrff.countries.NE")

    override val vrff_countries_NF: String
        get() = values.getValue("vrff.countries.NF")

    override val vrff_countries_NG: String
        get() = values.getValue("vrff.countries.NG")

    override val vrff_countries_NI: String
        get() = values.getValue("vrff.countries.NI")

    override val vrff_countries_NL: String
        get() = values.getValue("vrff.countries.NL")

    /**
     * This getter is read the same way as every other country entry. A two-letter segment is used
     * verbatim as the final part of both the key and the property name.
     */
    override val vrff_countries_NO: String
        get() = values.getValue("vrff.countries.NO")

    override val vrff_countries_NP: String
        get() = values.getValue("vrff.countries.NP")

    override val vrff_countries_NR: String
        get() = values.getValue("vrff.countries.NR")

    override val vrff_countries_NU: String
        get() = values.getValue("vrff.countries.NU")

    override val vrff_countries_NZ: String
        get() = values.getValue("vrff.countries.NZ")

    override val vrff_countries_OM: String
        get() = values.getValue("vrff.countries.OM")

    override val vrff_countries_PA: String
        get() = values.getValue("vrff.countries.PA")

    override val vrff_countries_PE: String
        get() = values.getValue("vrff.countries.PE")

    override val vrff_countries_PF: String
        get() = values.getValue("vrff.countries.PF")

    override val vrff_countries_PG: String
        get() = values.getValue("vrff.countries.PG")

    override val vrff_countries_PH: String
        get() = values.getValue("vrff.countries.PH")

    override val vrff_countries_PK: String
        get() = values.getValue("vrff.countries.PK")

    override val vrff_countries_PL: String
        get() = values.getValue("vrff.countries.PL")

    override val vrff_countries_PM: String
        get() = values.getValue("vrff.countries.PM")

    override val vrff_countries_PN: String
        get() = values.getValue("vrff.countries.PN")

    override val vrff_countries_PR: String
        get() = values.getValue("vrff.countries.PR")

    override val vrff_countries_PS: String
        get() = values.getValue("vrff.countries.PS")

    override val vrff_countries_PT: String
        get() = values.getValue("vrff.countries.PT")

    override val vrff_countries_PW: String
        get() = values.getValue("vrff.countries.PW")

    override val vrff_countries_PY: String
        get() = values.getValue("vrff.countries.PY")

    override val vrff_countries_QA: String
        get() = values.getValue("vrff.countries.QA")

    override val vrff_countries_RE: String
        get() = values.getValue("vrff.countries.RE")

    override val vrff_countries_RO: String
        get() = values.getValue("vrff.countries.RO")

    override val vrff_countries_RS: String
        get() = values.getValue("vrff.countries.RS")

    override val vrff_countries_RU: String
        get() = values.getValue("vrff.countries.RU")

    override val vrff_countries_RW: String
        get() = values.getValue("vrff.countries.RW")

    override val vrff_countries_SA: String
        get() = values.getValue("vrff.countries.SA")

    override val vrff_countries_SB: String
        get() = values.getValue("vrff.countries.SB")

    override val vrff_countries_SC: String
        get() = values.getValue("vrff.countries.SC")

    override val vrff_countries_SD: String
        get() = values.getValue("vrff.countries.SD")

    override val vrff_countries_SE: String
        get() = values.getValue("vrff.countries.SE")

    override val vrff_countries_SG: String
        get() = values.getValue("vrff.countries.SG")

    override val vrff_countries_SH: String
        get() = values.getValue("vrff.countries.SH")

    override val vrff_countries_SI: String
        get() = values.getValue("vrff.countries.SI")

    override val vrff_countries_SJ: String
        get() = values.getValue("vrff.countries.SJ")

    override val vrff_countries_SK: String
        get() = values.getValue("vrff.countries.SK")

    override val vrff_countries_SL: String
        get() = values.getValue("vrff.countries.SL")

    override val vrff_countries_SM: String
        get() = values.getValue("vrff.countries.SM")

    override val vrff_countries_SN: String
        get() = values.getValue("vrff.countries.SN")

    override val vrff_countries_SO: String
        get() = values.getValue("vrff.countries.SO")

    override val vrff_countries_SR: String
        get() = values.getValue("vrff.countries.SR")

    override val vrff_countries_SS: String
        get() = values.getValue("vrff.countries.SS")

    override val vrff_countries_ST: String
        get() = values.getValue("vrff.countries.ST")

    override val vrff_countries_SV: String
        get() = values.getValue("vrff.countries.SV")

    override val vrff_countries_SX: String
        get() = values.getValue("vrff.countries.SX")

    override val vrff_countries_SY: String
        get() = values.getValue("vrff.countries.SY")

    override val vrff_countries_SZ: String
        get() = values.getValue("vrff.countries.SZ")

    override val vrff_countries_TC: String
        get() = values.getValue("vrff.countries.TC")

    override val vrff_countries_TD: String
        get() = values.getValue("vrff.countries.TD")

    override val vrff_countries_TF: String
        get() = values.getValue("vrff.countries.TF")

    override val vrff_countries_TG: String
        get() = values.getValue("vrff.countries.TG")

    override val vrff_countries_TH: String
        get() = values.getValue("vrff.countries.TH")

    override val vrff_countries_TJ: String
        get() = values.getValue("vrff.countries.TJ")

    override val vrff_countries_TK: String
        get() = values.getValue("vrff.countries.TK")

    override val vrff_countries_TL: String
        get() = values.getValue("vrff.countries.TL")

    override val vrff_countries_TM: String
        get() = values.getValue("vrff.countries.TM")

    override val vrff_countries_TN: String
        get() = values.getValue("vrff.countries.TN")

    override val vrff_countries_TO: String
        get() = values.getValue("vrff.countries.TO")

    override val vrff_countries_TR: String
        get() = values.getValue("vrff.countries.TR")

    override val vrff_countries_TT: String
        get() = values.getValue("vrff.countries.TT")

    override val vrff_countries_TV: String
        get() = values.getValue("vrff.countries.TV")

    override val vrff_countries_TW: String
        get() = values.getValue("vrff.countries.TW")

    override val vrff_countries_TZ: String
        get() = values.getValue("vrff.countries.TZ")

    override val vrff_countries_UA: String
        get() = values.getValue("vrff.countries.UA")

    override val vrff_countries_UG: String
        get() = values.getValue("vrff.countries.UG")

    override val vrff_countries_UM: String
        get() = values.getValue("vrff.countries.UM")

    override val vrff_countries_US: String
        get() = values.getValue("vrff.countries.US")

    override val vrff_countries_UY: String
        get() = values.getValue("vrff.countries.UY")

    override val vrff_countries_UZ: String
        get() = values.getValue("vrff.countries.UZ")

    override val vrff_countries_VA: String
        get() = values.getValue("vrff.countries.VA")

    override val vrff_countries_VC: String
        get() = values.getValue("vrff.countries.VC")

    override val vrff_countries_VE: String
        get() = values.getValue("vrff.countries.VE")

    override val vrff_countries_VG: String
        get() = values.getValue("vrff.countries.VG")

    override val vrff_countries_VI: String
        get() = values.getValue("vrff.countries.VI")

    override val vrff_countries_VN: String
        get() = values.getValue("vrff.countries.VN")

    override val vrff_countries_VU: String
        get() = values.getValue("vrff.countries.VU")

    override val vrff_countries_WF: String
        get() = values.getValue("vrff.countries.WF")

    override val vrff_countries_WS: String
        get() = values.getValue("vrff.countries.WS")

    override val vrff_countries_XK: String
        get() = values.getValue("vrff.countries.XK")

    /**
     * Looked up with no special handling, like every other country code in the list.
     */
    override val vrff_countries_XX: String
        get() = values.getValue("vrff.countries.XX")

    override val vrff_countries_YE: String
        get() = values.getValue("vrff.countries.YE")

    override val vrff_countries_YT: String
        get() = values.getValue("vrff.countries.YT")

    override val vrff_countries_ZA: String
        get() = values.getValue("vrff.countries.ZA")

    override val vrff_countries_ZM: String
        get() = values.getValue("vrff.countries.ZM")

    override val vrff_countries_ZW: String
        get() = values.getValue("vrff.countries.ZW")

    /**
     * Country selection has a search hint and an "unsupported" string. They are separate from the
     * "hlx.selector.country" strings earlier in the file.
     */
    override val vrff_country_select_search_hint: String
        get() = values.getValue("vrff.country.select.search.hint")

    override val vrff_country_select_unsupported: String
        get() = values.getValue("vrff.country.select.unsupported")

    /**
     * The digital-document method screen has two button labels, a description and a title. This is
     * followed by review and upload keys, each with their own buttons and titles.
     */
    override val vrff_digidoc_method_btn_digital: String
        get() = values.getValue("vrff.digidoc.method.btn.digital")

    override val vrff_digidoc_method_btn_physical: String
        get() = values.getValue("vrff.digidoc.method.btn.physical")

    override val vrff_digidoc_method_description: String
        get() = values.getValue("vrff.digidoc.method.description")

    override val vrff_digidoc_method_title: String
        get() = values.getValue("vrff.digidoc.method.title")

    /**
     * The review step offers confirm and reupload button labels. Which one was tapped is handled
     * elsewhere, and here each is just a label lookup.
     */
    override val vrff_digidoc_review_btn_confirm: String
        get() = values.getValue("vrff.digidoc.review.btn.confirm")

    override val vrff_digidoc_review_btn_reupload: String
        get() = values.getValue("vrff.digidoc.review.btn.reupload")

    override val vrff_digidoc_review_title: String
        get() = values.getValue("vrff.digidoc.review.title")

    override val vrff_digidoc_upload_description: String
        get() = values.getValue("vrff.digidoc.upload.description")

    override val vrff_digidoc_upload_title: String
        get() = values.getValue("vrff.digidoc.upload.title")

    /**
     * Plain "vrff.doc" instruction and title keys, which share their prefix with the tos2 group
     * that follows.
     */
    override val vrff_doc_instruction: String
        get() = values.getValue("vrff.doc.instruction")

    override val vrff_doc_title: String
        get() = values.getValue("vrff.doc.title")

    /**
     * The tos2 keys vary by variant segment: PP.alone, PP.cifas, PP.combo, hybrid,
     * robot.video.mandatory, robot.video.optional and terms. The caller reads the variant it
     * needs, and nothing here composes them.
     */
    override val vrff_doc_tos2_PP_alone: String
        get() = values.getValue("vrff.doc.tos2.PP.alone")

    override val vrff_doc_tos2_PP_cifas: String
        get() = values.getValue("vrff.doc.tos2.PP.cifas")

    override val vrff_doc_tos2_PP_combo: String
        get() = values.getValue("vrff.doc.tos2.PP.combo")

    override val vrff_doc_tos2_hybrid: String
        get() = values.getValue("vrff.doc.tos2.hybrid")

    override val vrff_doc_tos2_robot_video_mandatory: String
        get() = values.getValue("vrff.doc.tos2.robot.video.mandatory")

    override val vrff_doc_tos2_robot_video_optional: String
        get() = values.getValue("vrff.doc.tos2.robot.video.optional")

    override val vrff_doc_tos2_terms: String
        get() = values.getValue("vrff.doc.tos2.terms")

    /**
     * The device NFC disabled strings under "vrff.err" are distinct from "hlx.error.nfc.disabled"
     * above. The two pairs are never merged or used as fallbacks for each other.
     */
    override val vrff_err_device_nfc_disabled_description: String
        get() = values.getValue("vrff.err.device.nfc.disabled.description")

    override val vrff_err_device_nfc_disabled_title: String
        get() = values.getValue("vrff.err.device.nfc.disabled.title")

    /**
     * The finish button label is a single key. The handover screen that follows has its own cta,
     * subtitle and title.
     */
    override val vrff_finish_btn: String
        get() = values.getValue("vrff.finish.btn")

    override val vrff_handover_cta: String
        get() = values.getValue("vrff.handover.cta")

    override val vrff_handover_subtitle: String
        get() = values.getValue("vrff.handover.subtitle")

    override val vrff_handover_title: String
        get() = values.getValue("vrff.handover.title")

    /**
     * Hint keys exist only for back sides and the passport signature. The DRIVERS_LICENSE hint
     * adds a ".title" segment that the ID_CARD and RESIDENCE_PERMIT hints do not.
     */
    override val vrff_hint_DRIVERS_LICENSE_back_title: String
        get() = values.getValue("vrff.hint.DRIVERS_LICENSE.back.title")

    override val vrff_hint_ID_CARD_back: String
        get() = values.getValue("vrff.hint.ID_CARD.back")

    override val vrff_hint_RESIDENCE_PERMIT_back: String
        get() = values.getValue("vrff.hint.RESIDENCE_PERMIT.back")

    override val vrff_hint_signature_doc_PASSPORT_description: String
        get() = values.getValue("vrff.hint.signature.doc.PASSPORT.description")

    override val vrff_hint_signature_doc_PASSPORT_title: String
        get() = values.getValue("vrff.hint.signature.doc.PASSPORT.title")

    /**
     * Wrong-document descriptions are keyed by an ordered pair of types.
     * "wrong_doc.DRIVERS_LICENSE.ID_CARD" and "wrong_doc.ID_CARD.DRIVERS_LICENSE" (defined below)
     * are different keys, so swapping the order reads a different string. There is no entry where
     * both types are the same.
     */
    override val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_ID_CARD: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.DRIVERS_LICENSE.ID_CARD")

    override val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_PASSPORT: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.DRIVERS_LICENSE.PASSPORT")

    override val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_RESIDENCE_PERMIT: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.DRIVERS_LICENSE.RESIDENCE_PERMIT")

    override val vrff_inflow_description_wrong_doc_ID_CARD_DRIVERS_LICENSE: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.ID_CARD.DRIVERS_LICENSE")

    override val vrff_inflow_description_wrong_doc_ID_CARD_PASSPORT: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.ID_CARD.PASSPORT")

    override val vrff_inflow_description_wrong_doc_ID_CARD_RESIDENCE_PERMIT: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.ID_CARD.RESIDENCE_PERMIT")

    /**
     * NO_DOC has a plain form and a ".single" form, both for the description and, below, for the
     * title. The caller chooses between them.
     */
    override val vrff_inflow_description_wrong_doc_NO_DOC: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.NO_DOC")

    override val vrff_inflow_description_wrong_doc_NO_DOC_single: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.NO_DOC.single")

    override val vrff_inflow_description_wrong_doc_PASSPORT_DRIVERS_LICENSE: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.PASSPORT.DRIVERS_LICENSE")

    override val vrff_inflow_description_wrong_doc_PASSPORT_ID_CARD: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.PASSPORT.ID_CARD")

    override val vrff_inflow_description_wrong_doc_PASSPORT_RESIDENCE_PERMIT: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.PASSPORT.RESIDENCE_PERMIT")

    override val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_DRIVERS_LICENSE: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.RESIDENCE_PERMIT.DRIVERS_LICENSE")

    override val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_ID_CARD: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.RESIDENCE_PERMIT.ID_CARD")

    override val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_PASSPORT: String
        get() = values.getValue("vrff.inflow.description.wrong_doc.RESIDENCE_PERMIT.PASSPORT")

    /**
     * The multi-dot key "vrff.inflow.in.end.title" is read verbatim. The multiple-faces message
     * next to it is also a single fixed key.
     */
    override val vrff_inflow_in_end_title: String
        get() = values.getValue("vrff.inflow.in.end.title")

    override val vrff_inflow_multiple_faces: String
        get() = values.getValue("vrff.inflow.multiple.faces")

    /**
     * Wrong-document titles take only one type segment, unlike the descriptions above, which take
     * a pair. The title depends on one document type while the description depends on two.
     */
    override val vrff_inflow_title_wrong_doc_DRIVERS_LICENSE: String
        get() = values.getValue("vrff.inflow.title.wrong_doc.DRIVERS_LICENSE")

    override val vrff_inflow_title_wrong_doc_ID_CARD: String
        get() = values.getValue("vrff.inflow.title.wrong_doc.ID_CARD")

    override val vrff_inflow_title_wrong_doc_NO_DOC: String
        get() = values.getValue("vrff.inflow.title.wrong_doc.NO_DOC")

    override val vrff_inflow_title_wrong_doc_NO_DOC_single: String
        get() = values.getValue("vrff.inflow.title.wrong_doc.NO_DOC.single")

    override val vrff_inflow_title_wrong_doc_PASSPORT: String
        get() = values.getValue("vrff.inflow.title.wrong_doc.PASSPORT")

    override val vrff_inflow_title_wrong_doc_RESIDENCE_PERMIT: String
        get() = values.getValue("vrff.inflow.title.wrong_doc.RESIDENCE_PERMIT")

    /**
     * Intro descriptions vary by flow segment: address, default, doc_only and selfie_only. Of
     * these, only address also has a title key.
     */
    override val vrff_intro_description_address: String
        get() = values.getValue("vrff.intro.description.address")

    override val vrff_intro_description_default: String
        get() = values.getValue("vrff.intro.description.default")

    override val vrff_intro_description_doc_only: String
        get() = values.getValue("vrff.intro.description.doc_only")

    override val vrff_intro_description_selfie_only: String
        get() = values.getValue("vrff.intro.description.selfie_only")

    override val vrff_intro_title_address: String
        get() = values.getValue("vrff.intro.title.address")

    /**
     * The biometric card question has yes and no button labels plus a description and a title. It
     * is four lookups for one prompt.
     */
    override val vrff_nfc_biometric_card_button_no: String
        get() = values.getValue("vrff.nfc.biometric.card.button.no")

    override val vrff_nfc_biometric_card_button_yes: String
        get() = values.getValue("vrff.nfc.biometric.card.button.yes")

    override val vrff_nfc_biometric_card_description: String
        get() = values.getValue("vrff.nfc.biometric.card.description")

    override val vrff_nfc_biometric_card_title: String
        get() = values.getValue("vrff.nfc.biometric.card.title")

    /**
     * CAN help strings have an ok button, two numbered hints and a title. As with the progress
     * steps, the hint count is fixed at the keys present.
     */
    override val vrff_nfc_can_help_button_ok: String
        get() = values.getValue("vrff.nfc.can.help.button.ok")

    override val vrff_nfc_can_help_hint_1: String
        get() = values.getValue("vrff.nfc.can.help.hint.1")

    override val vrff_nfc_can_help_hint_2: String
        get() = values.getValue("vrff.nfc.can.help.hint.2")

    override val vrff_nfc_can_help_title: String
        get() = values.getValue("vrff.nfc.can.help.title")

    /**
     * The CAN input screen has description, hint, label, link and title keys. The link text is a
     * plain string, and nothing here attaches a target to it.
     */
    override val vrff_nfc_can_input_description: String
        get() = values.getValue("vrff.nfc.can.input.description")

    override val vrff_nfc_can_input_hint: String
        get() = values.getValue("vrff.nfc.can.input.hint")

    override val vrff_nfc_can_input_label: String
        get() = values.getValue("vrff.nfc.can.input.label")

    override val vrff_nfc_can_input_link: String
        get() = values.getValue("vrff.nfc.can.input.link")

    override val vrff_nfc_can_input_title: String
        get() = values.getValue("vrff.nfc.can.input.title")

    /**
     * Data entry field labels are separate keys: birthdate, country, country hint, document
     * issued, document number, passport expire and passport number. The scan button and titles sit
     * among them.
     */
    override val vrff_nfc_data_entry_birthdate: String
        get() = values.getValue("vrff.nfc.data.entry.birthdate")

    override val vrff_nfc_data_entry_button_scan: String
        get() = values.getValue("vrff.nfc.data.entry.button.scan")

    override val vrff_nfc_data_entry_country: String
        get() = values.getValue("vrff.nfc.data.entry.country")

    override val vrff_nfc_data_entry_country_hint: String
        get() = values.getValue("vrff.nfc.data.entry.country.hint")

    override val vrff_nfc_data_entry_document_issued: String
        get() = values.getValue("vrff.nfc.data.entry.document.issued")

    override val vrff_nfc_data_entry_document_number: String
        get() = values.getValue("vrff.nfc.data.entry.document.number")

    /**
     * The characters error is a fixed string. The length error below takes an argument instead.
     */
    override val vrff_nfc_data_entry_error_characters: String
        get() = values.getValue("vrff.nfc.data.entry.error.characters")

    /**
     * The limit arrives as a String, so the caller formats the number before passing it. A
     * template such as "Max {{1}} characters" with arg1 "9" gives "Max 9 characters". Every
     * "{{1}}" in the stored text is replaced, and the text is otherwise returned as stored.
     */
    override fun vrff_nfc_data_entry_error_maxlen(arg1: String): String =
        values.getValue("vrff.nfc.data.entry.error.maxlen").replace("{{1}}", arg1)

    /**
     * The extra-title and missing-data strings are independent keys that sit inside the data entry
     * group.
     */
    override val vrff_nfc_data_entry_extra_title: String
        get() = values.getValue("vrff.nfc.data.entry.extra.title")

    override val vrff_nfc_data_entry_missing_description: String
        get() = values.getValue("vrff.nfc.data.entry.missing.description")

    override val vrff_nfc_data_entry_missing_title: String
        get() = values.getValue("vrff.nfc.data.entry.missing.title")

    override val vrff_nfc_data_entry_passport_expire: String
        get() = values.getValue("vrff.nfc.data.entry.passport.expire")

    override val vrff_nfc_data_entry_passport_number: String
        get() = values.getValue("vrff.nfc.data.entry.passport.number")

    override val vrff_nfc_data_entry_title: String
        get() = values.getValue("vrff.nfc.data.entry.title")

    /**
     * The key segment "doc_number" carries its own underscore, so the property name
     * vrff_nfc_doc_number_help_description has one underscore that was never a dot.
     */
    override val vrff_nfc_doc_number_help_description: String
        get() = values.getValue("vrff.nfc.doc_number.help.description")

    override val vrff_nfc_doc_number_help_title: String
        get() = values.getValue("vrff.nfc.doc_number.help.title")

    override val vrff_nfc_doc_number_input_link: String
        get() = values.getValue("vrff.nfc.doc_number.input.link")

    /**
     * NFC guide descriptions for closed and opened passports end in a "combined" segment. The
     * guide doc button, description and title follow as separate keys.
     */
    override val vrff_nfc_guide_description_closed_passport_combined: String
        get() = values.getValue("vrff.nfc.guide.description.closed.passport.combined")

    override val vrff_nfc_guide_description_opened_passport_combined: String
        get() = values.getValue("vrff.nfc.guide.description.opened.passport.combined")

    override val vrff_nfc_guide_doc_button: String
        get() = values.getValue("vrff.nfc.guide.doc.button")

    override val vrff_nfc_guide_doc_description: String
        get() = values.getValue("vrff.nfc.guide.doc.description")

    override val vrff_nfc_guide_doc_title: String
        get() = values.getValue("vrff.nfc.guide.doc.title")

    override val vrff_nfc_guide_title: String
        get() = values.getValue("vrff.nfc.guide.title")

    /**
     * Scan status keys come in two parallel sets, "vrff.nfc.scan" and "vrff.nfc.scan.doc", for
     * connected and done. Each set is read separately.
     */
    override val vrff_nfc_scan_connected_description: String
        get() = values.getValue("vrff.nfc.scan.connected.description")

    override val vrff_nfc_scan_connected_title: String
        get() = values.getValue("vrff.nfc.scan.connected.title")

    override val vrff_nfc_scan_doc_connected_description: String
        get() = values.getValue("vrff.nfc.scan.doc.connected.description")

    override val vrff_nfc_scan_doc_done_description: String
        get() = values.getValue("vrff.nfc.scan.doc.done.description")

    /**
     * The "doc" variant has three numbered step descriptions, step1 to step3, matching the plain
     * scan steps further on. The digit is part of the segment name, for example "step1", and is
     * not a separate segment.
     */
    override val vrff_nfc_scan_doc_step1_description: String
        get() = values.getValue("vrff.nfc.scan.doc.step1.description")

    override val vrff_nfc_scan_doc_step2_description: String
        get() = values.getValue("vrff.nfc.scan.doc.step2.description")

    override val vrff_nfc_scan_doc_step3_description: String
        get() = values.getValue("vrff.nfc.scan.doc.step3.description")

    override val vrff_nfc_scan_done_description: String
        get() = values.getValue("vrff.nfc.scan.done.description")

    override val vrff_nfc_scan_done_title: String
        get() = values.getValue("vrff.nfc.scan.done.title")

    override val vrff_nfc_scan_step1_description: String
        get() = values.getValue("vrff.nfc.scan.step1.description")

    override val vrff_nfc_scan_step2_description: String
        get() = values.getValue("vrff.nfc.scan.step2.description")

    override val vrff_nfc_scan_step3_description: String
        get() = values.getValue("vrff.nfc.scan.step3.description")

    /**
     * The steps title belongs to the plain scan set. The "doc" set has no steps title key.
     */
    override val vrff_nfc_scan_steps_title: String
        get() = values.getValue("vrff.nfc.scan.steps.title")

    /**
     * Refocus, scan success and scan title are single top-level keys under "vrff", each returned
     * as stored.
     */
    override val vrff_refocus: String
        get() = values.getValue("vrff.refocus")

    override val vrff_scan_success: String
        get() = values.getValue("vrff.scan.success")

    override val vrff_scan_title: String
        get() = values.getValue("vrff.scan.title")

    /**
     * Each scanv2 document type has a general instructions key and a front instructions key. There
     * is no back instructions key here.
     */
    override val vrff_scanv2_DRIVERS_LICENSE_front_instructions: String
        get() = values.getValue("vrff.scanv2.DRIVERS_LICENSE.front.instructions")

    override val vrff_scanv2_DRIVERS_LICENSE_instructions: String
        get() = values.getValue("vrff.scanv2.DRIVERS_LICENSE.instructions")

    override val vrff_scanv2_ID_CARD_front_instructions: String
        get() = values.getValue("vrff.scanv2.ID_CARD.front.instructions")

    override val vrff_scanv2_ID_CARD_instructions: String
        get() = values.getValue("vrff.scanv2.ID_CARD.instructions")

    override val vrff_scanv2_RESIDENCE_PERMIT_front_instructions: String
        get() = values.getValue("vrff.scanv2.RESIDENCE_PERMIT.front.instructions")

    override val vrff_scanv2_RESIDENCE_PERMIT_instructions: String
        get() = values.getValue("vrff.scanv2.RESIDENCE_PERMIT.instructions")

    /**
     * The separator string is returned exactly as stored, so any surrounding spaces it contains
     * stay in place. getValue performs no trimming.
     */
    override val vrff_separator: String
        get() = values.getValue("vrff.separator")

    override val vrff_take_photo: String
        get() = values.getValue("vrff.take.photo")

    /**
     * The trial notice has cancel and consent button labels plus a description and a title. The
     * consent decision itself is not recorded here.
     */
    override val vrff_trial_notice_btn_cancel: String
        get() = values.getValue("vrff.trial.notice.btn.cancel")

    override val vrff_trial_notice_btn_consent: String
        get() = values.getValue("vrff.trial.notice.btn.consent")

    override val vrff_trial_notice_description: String
        get() = values.getValue("vrff.trial.notice.description")

    override val vrff_trial_notice_title: String
        get() = values.getValue("vrff.trial.notice.title")

    /**
     * The try-again label here is "vrff.try.again", a different key from
     * hlx__components_button_tryAgain_text near the top of the file.
     */
    override val vrff_try_again: String
        get() = values.getValue("vrff.try.again")

    /**
     * Utility strings cover the capture title, the done and waiting screens, and step2 with its
     * accepted-documents list. They also include separate take-photo and upload-file labels.
     */
    override val vrff_utility_capture_title: String
        get() = values.getValue("vrff.utility.capture.title")

    override val vrff_utility_done_description: String
        get() = values.getValue("vrff.utility.done.description")

    override val vrff_utility_step2_description: String
        get() = values.getValue("vrff.utility.step2.description")

    override val vrff_utility_step2_docs_list_accepted: String
        get() = values.getValue("vrff.utility.step2.docs.list.accepted")

    override val vrff_utility_step2_docs_list_title: String
        get() = values.getValue("vrff.utility.step2.docs.list.title")

    override val vrff_utility_take_photo: String
        get() = values.getValue("vrff.utility.take.photo")

    override val vrff_utility_upload_file: String
        get() = values.getValue("vrff.utility.upload.file")

    override val vrff_utility_waiting_description: String
        get() = values.getValue("vrff.utility.waiting.description")

    override val vrff_utility_waiting_title: String
        get() = values.getValue("vrff.utility.waiting.title")

    /**
     * The waitingv2 timeout message is a single key with an "sdk" segment, kept as _sdk_ in the
     * property name.
     */
    override val vrff_waitingv2_sdk_timeout: String
        get() = values.getValue("vrff.waitingv2.sdk.timeout")

    /**
     * Each waitingv2 step has a plain key and a ".done" key: checking, finalizing, matching and
     * uploading. The caller reads the done variant once a step completes, and nothing here tracks
     * progress.
     */
    override val vrff_waitingv2_step_checking: String
        get() = values.getValue("vrff.waitingv2.step.checking")

    override val vrff_waitingv2_step_checking_done: String
        get() = values.getValue("vrff.waitingv2.step.checking.done")

    override val vrff_waitingv2_step_finalizing: String
        get() = values.getValue("vrff.waitingv2.step.finalizing")

    override val vrff_waitingv2_step_finalizing_done: String
        get() = values.getValue("vrff.waitingv2.step.finalizing.done")

    override val vrff_waitingv2_step_matching: String
        get() = values.getValue("vrff.waitingv2.step.matching")

    override val vrff_waitingv2_step_matching_done: String
        get() = values.getValue("vrff.waitingv2.step.matching.done")

    override val vrff_waitingv2_step_uploading: String
        get() = values.getValue("vrff.waitingv2.step.uploading")

    override val vrff_waitingv2_step_uploading_done: String
        get() = values.getValue("vrff.waitingv2.step.uploading.done")

    /**
     * The last getter works like all the others. Like every member here it throws on read if the
     * map lacks its key, and it does nothing at construction time.
     */
    override val vrff_waitingv2_title: String
        get() = values.getValue("vrff.waitingv2.title")
}
