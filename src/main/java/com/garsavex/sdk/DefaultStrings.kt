/*
 * Supplies one fixed set of English display texts by implementing Strings, so a caller holding a
 * Strings reference gets these words without knowing where they come from. Almost every member is
 * an override val initialized once from a literal, so every instance returns the same text and
 * nothing changes after construction. Three override funs build text by placing a caller-supplied
 * String into a template. Private vals cannot be reached through a Strings reference. Several
 * values carry literal <a>, <b> or bullet markup, ellipsis characters or trailing spaces, which
 * whatever renders them must handle.
 */
package com.garsavex.sdk

/**
 * Default English strings for the SDK screens.
 */
class DefaultStrings : Strings {

    /**
     * Private, so it is visible only inside this class and never through a Strings reference. The
     * PP strings below spell out the same link words as their own literal text instead of reading
     * this value, so editing it leaves them unchanged.
     */
    private val vrff_doc_tos_text = "Privacy Notice"
    /**
     * This value and the optional variant below differ only in "will" versus "may". This class
     * picks neither; the choice is made by whoever reads Strings, so a wording change usually
     * belongs in both.
     */
    override val vrff_doc_tos2_robot_video_mandatory = "Your session audio and video will be recorded."
    override val vrff_doc_tos2_robot_video_optional = "Your session audio and video may be recorded."
    /**
     * Plain text with no tags, unlike the PP and terms strings that follow, so a renderer can show
     * it as is.
     */
    override val vrff_doc_tos2_hybrid = "Garsavex conducts your identity verification on behalf of your service provider. Garsavex may process your data independently for service development purposes."
    /**
     * Unlike the <a> variants below, this private text marks its insertion point with the literal
     * characters @% rather than a tag. Nothing in this class substitutes anything for them, so the
     * value is returned exactly as written.
     */
    private val vrff_doc_tos2_PP = "Read @% for details on personal data processing and cookie use."
    /**
     * The <a>…</a> pair is plain characters inside the string. This class does not parse it, so
     * whatever displays the value must turn the tagged words into a link. Otherwise the user sees
     * the raw tags. The combo and alone values hold identical text but are separate literals, so
     * editing one never changes the other.
     */
    override val vrff_doc_tos2_PP_combo = "Read <a>Privacy Notice</a> for details on personal data processing and cookie use."
    override val vrff_doc_tos2_PP_alone = "Read <a>Privacy Notice</a> for details on personal data processing and cookie use."
    /**
     * Here the closing </a> is followed by a period, so the link sits inside the sentence rather
     * than ending it. A renderer that only strips the tags turns the end into "…see Privacy
     * Notice.", with the period kept.
     */
    override val vrff_doc_tos2_PP_cifas = "For more information about data protection, involved third parties, and data usage consequences, see <a>Privacy Notice</a>."
    /**
     * The curly-quoted “Let’s go!” repeats the words of vrff_handover_cta. They are separate
     * literals, so relabelling that button means editing both, or this sentence names a button
     * that no longer exists.
     */
    override val vrff_doc_tos2_terms = "By clicking “Let’s go!”, you agree that you have read and accept the <a>End User Terms</a>."
    /**
     * The <b>…</b> tags are literal text meant for bold rendering. The word inside matches
     * vrff_active_consent_btn_consent ("Accept"); the two are independent literals and must be
     * kept in step by hand.
     */
    private val vrff_active_consent_title = "Click <b>Accept</b> to give consent to the statement below."
    private val vrff_active_consent_description_1_listtitle = "The purpose of Garsavex’s service is:"
    /**
     * These bullet texts carry no bullet glyph and no closing period. The hlx_consent_bipa_list_1
     * and _2 values further down include "• " and a period in the string itself. Whoever lays
     * these out must therefore add any bullet.
     */
    private val vrff_active_consent_description_1_bullet = "Verify or authenticate your identity"
    private val vrff_active_consent_description_1_bullet2 = "Prevent fraud for our customer’s benefit"
    /**
     * The words of this value and of description_3 below return as the two paragraphs of
     * hlx_consent_bipa_text. Each is its own literal, so a legal wording change has to be made in
     * every copy.
     */
    private val vrff_active_consent_description_2 = "When you use the Garsavex services, Garsavex OÜ (including its affiliates, referred to here as “Garsavex”, “we”, “us” and “our”) collects and processes your biometric data. We use this data, along with other data, to verify your identity, prevent fraud, and provide authentication services to our clients on an ongoing basis."
    private val vrff_active_consent_description_3 = "Garsavex retains biometric data only for as long as necessary to provide these identity verification, fraud prevention, and authentication services. We do not retain biometric data for greater than three years, except as described in our Privacy Notice nor disclose your biometric data to third parties, except for our service providers that process your data on our behalf to provide the Garsavex services. If you use Garsavex to access a specific service, the client on whose behalf Garsavex processes your data may also receive from us information about you, such as copies of the identification document and photo you provided us, and data indicating whether we were able to identify or authenticate you, but we do not disclose to clients biometric data extracted from your photos."
    private val vrff_active_consent_btn_consent = "Accept"
    private val vrff_active_consent_btn_cancel = "Cancel"
    override val vrff_trial_notice_title = "You’re in a test environment"
    override val vrff_trial_notice_description = "You’re about to begin an identity verification session where your personal data will be collected. The sender is currently evaluating Garsavex as part of a trial. Only continue if you agree to participate in this test and share your data."
    override val vrff_trial_notice_btn_consent = "I’m here to test"
    override val vrff_trial_notice_btn_cancel = "Exit, I'm not here to test"
    override val vrff_doc_title = "Please select your ID type"
    override val vrff_doc_instruction = "Which document would you like to use?"
    /**
     * These title-case names serve as standalone labels. The _listitem variants below are lower
     * case, except "ID card", whose abbreviation stays capital, so they read naturally in the
     * middle of a sentence.
     */
    override val vrff_ID_CARD = "ID card"
    override val vrff_PASSPORT = "Passport"
    override val vrff_DRIVERS_LICENSE = "Driver’s license"
    override val vrff_RESIDENCE_PERMIT = "Residence permit"
    /**
     * For example, joining vrff_PASSPORT_listitem and vrff_DRIVERS_LICENSE_listitem with
     * vrff_separator gives "passport, driver’s license". The same join with the title-case values
     * would give "Passport, Driver’s license".
     */
    override val vrff_ID_CARD_listitem = "ID card"
    override val vrff_PASSPORT_listitem = "passport"
    override val vrff_DRIVERS_LICENSE_listitem = "driver’s license"
    override val vrff_RESIDENCE_PERMIT_listitem = "residence permit"
    /**
     * The ID card and residence permit back hints are overrides, but the driver’s license hint
     * below is private. Only its _title companion is reachable through Strings.
     */
    override val vrff_hint_ID_CARD_back = "Take a photo of the back of your ID card."
    private val vrff_hint_DRIVERS_LICENSE_back = "Take a photo of the back of your driver’s license."
    override val vrff_hint_DRIVERS_LICENSE_back_title = "Back of driver’s license"
    override val vrff_hint_RESIDENCE_PERMIT_back = "Take a photo of the back of your residence permit."
    override val vrff_camera_title_NO_DOC = "Take a photo of your document’s photo page"
    /**
     * The value ends with a colon and a space, so text appended directly after it needs no extra
     * spacing. For example, adding "passport" + ", " + "ID card" gives "Accepted documents:
     * passport, ID card".
     */
    override val vrff_camera_description_NO_DOC = "Accepted documents: "
    /**
     * Camera keys follow vrff_camera_title_<TYPE>_<side> and
     * vrff_camera_description_<TYPE>_<side>. Only the front sides have a description here.
     * PASSPORT has no front or back pair, only a single-page title and description plus the
     * portrait and signature entries below.
     */
    override val vrff_camera_title_ID_CARD_front = "Take a picture of the photo side of your ID card"
    override val vrff_camera_description_ID_CARD_front = "Make sure your ID card is clear and readable."
    override val vrff_camera_title_ID_CARD_back = "Turn your ID card around"
    override val vrff_camera_title_DRIVERS_LICENSE_front = "Take a picture of the photo side of your driver’s license"
    override val vrff_camera_description_DRIVERS_LICENSE_front = "Make sure your driver’s license is clear and readable."
    override val vrff_camera_title_DRIVERS_LICENSE_back = "Turn your driver’s license around"
    override val vrff_camera_title_RESIDENCE_PERMIT_front = "Take a picture of the photo side of your residence permit"
    override val vrff_camera_description_RESIDENCE_PERMIT_front = "Make sure your residence permit is clear and readable."
    override val vrff_camera_title_RESIDENCE_PERMIT_back = "Turn your residence permit around"
    override val vrff_camera_title_PASSPORT = "Take a picture of your passport photo page"
    override val vrff_camera_description_PASSPORT = "Make sure your passport photo page is clear and readable."
    override val vrff_camera_selfie_title = "Take a selfie"
    override val vrff_camera_selfie_description = "Position your face in the oval and hold still."
    override val vrff_camera_selfie_note_flash = "Low light conditions, front flash turned on"
    /**
     * Each of the four document types has a matching title and description pair for a selfie
     * holding the document. Adding a fifth type therefore needs two new overrides here, plus
     * whatever Strings declares for it.
     */
    override val vrff_camera_title_ID_CARD_portrait = "Take a selfie with your ID card"
    override val vrff_camera_description_ID_CARD_portrait = "Make sure your face and ID card are in the frame."
    override val vrff_camera_title_RESIDENCE_PERMIT_portrait = "Take a selfie with your residence permit"
    override val vrff_camera_description_RESIDENCE_PERMIT_portrait = "Make sure your face and residence permit are in the frame."
    override val vrff_camera_title_DRIVERS_LICENSE_portrait = "Take a selfie with your driver’s license"
    override val vrff_camera_description_DRIVERS_LICENSE_portrait = "Make sure your face and driver’s license are in the frame."
    override val vrff_camera_title_PASSPORT_portrait = "Take a selfie with your passport photo page"
    override val vrff_camera_description_PASSPORT_portrait = "Make sure your face and passport photo page are in the frame."
    override val vrff_hint_signature_doc_PASSPORT_title = "Please have your passport open and ready"
    override val vrff_hint_signature_doc_PASSPORT_description = "You will need to take a portrait picture of your passport."
    override val vrff_camera_title_PASSPORT_signature = "Take a photo of your open passport"
    /**
     * Both NO_DOC descriptions end with a colon. The plain one introduces a choice of document
     * types, and the _single one a single required document, so each expects text to follow it.
     */
    override val vrff_inflow_title_wrong_doc_NO_DOC = "We couldn’t identify your document"
    override val vrff_inflow_description_wrong_doc_NO_DOC = "Please select the type of document you are using:"
    override val vrff_inflow_title_wrong_doc_NO_DOC_single = "We couldn’t identify your document"
    override val vrff_inflow_description_wrong_doc_NO_DOC_single = "Make sure you are using the following government-issued document:"
    private val vrff_country_select_title = "Select the country that issued your ID"
    override val vrff_country_select_search_hint = "Search country"
    override val vrff_country_select_unsupported = "This country is currently not supported. Apologies."
    private val vrff_country_select_unsupported_subtitle = "Please check the countries below if you have a document from another country."
    private val vrff_upload_progress_title = "Please wait…"
    private val vrff_finish_title = "Success!"
    private val vrff_finish_subtitle = "Thank you"
    private val vrff_finish_description = "Your verification data has been successfully submitted."
    override val vrff_finish_btn = "Continue"
    /**
     * In the scanv2 group the unsuffixed key names the back of the document and the _front_ key
     * names the front. For example, vrff_scanv2_ID_CARD_instructions says "back" and
     * vrff_scanv2_ID_CARD_front_instructions says "front".
     */
    override val vrff_scanv2_DRIVERS_LICENSE_instructions = "Scan the barcode located on the back of your driver’s license."
    override val vrff_scanv2_DRIVERS_LICENSE_front_instructions = "Scan the barcode located on the front of your driver’s license."
    override val vrff_scanv2_ID_CARD_instructions = "Scan the barcode located on the back of your ID card."
    override val vrff_scanv2_ID_CARD_front_instructions = "Scan the barcode located on the front of your ID card."
    override val vrff_scanv2_RESIDENCE_PERMIT_instructions = "Scan the barcode located on the back of your residence permit."
    override val vrff_scanv2_RESIDENCE_PERMIT_front_instructions = "Scan the barcode located on the front of your residence permit."
    override val vrff_scan_success = "Barcode scanned successfully"
    override val vrff_scan_title = "Please scan your barcode now"
    override val vrff_refocus = "Refocus"
    override val vrff_accessibility_cd_input_field = "Input field"
    override val vrff_btn_continue = "Continue"
    override val vrff_btn_skip = "Skip"
    private val vrff_no = "No"
    override val vrff_try_again = "Try again"
    override val vrff_close = "Close"
    override val vrff_take_photo = "Take photo"
    override val vrff_utility_take_photo = "Take a photo"
    override val vrff_utility_upload_file = "Upload a file"
    /**
     * A comma followed by one space. Joining three items gives two separators, for example "ID
     * card" + ", " + "passport" + ", " + "residence permit".
     */
    override val vrff_separator = ", "
    override val vrff_inflow_in_end_title = "There is a problem with your photo"
    /**
     * One question per document type. The matching explanatory text comes from the
     * description_wrong_doc keys that follow.
     */
    override val vrff_inflow_title_wrong_doc_ID_CARD = "Are you using an ID card?"
    override val vrff_inflow_title_wrong_doc_DRIVERS_LICENSE = "Are you using a driver’s license?"
    override val vrff_inflow_title_wrong_doc_PASSPORT = "Are you using a passport?"
    override val vrff_inflow_title_wrong_doc_RESIDENCE_PERMIT = "Are you using a residence permit?"
    /**
     * Keys read description_wrong_doc_<A>_<B>, and the text says the user has B "instead of" A.
     * For example, PASSPORT_ID_CARD says "your ID card instead of a passport". Four types give 12
     * ordered pairs and no same-type pair. A fifth type would need 8 more entries, because 5 × 4 =
     * 20.
     */
    override val vrff_inflow_description_wrong_doc_PASSPORT_ID_CARD = "It looks like you are using your ID card instead of a passport. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_PASSPORT_DRIVERS_LICENSE = "It looks like you are using your driver’s license instead of a passport. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_PASSPORT_RESIDENCE_PERMIT = "It looks like you are using your residence permit instead of a passport. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_ID_CARD_PASSPORT = "It looks like you are using your passport instead of an ID card. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_ID_CARD_DRIVERS_LICENSE = "It looks like you are using your driver’s license instead of an ID card. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_ID_CARD_RESIDENCE_PERMIT = "It looks like you are using your residence permit instead of an ID card. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_PASSPORT = "It looks like you are using your passport instead of a driver’s license. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_ID_CARD = "It looks like you are using your ID card instead of a driver’s license. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_DRIVERS_LICENSE_RESIDENCE_PERMIT = "It looks like you are using your residence permit instead of a driver’s license. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_PASSPORT = "It looks like you are using your passport instead of a residence permit. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_ID_CARD = "It looks like you are using your ID card instead of a residence permit. Please select the correct identity document to continue."
    override val vrff_inflow_description_wrong_doc_RESIDENCE_PERMIT_DRIVERS_LICENSE = "It looks like you are using your driver’s license instead of a residence permit. Please select the correct identity document to continue."
    /**
     * This and the multiple-faces message are single fixed sentences. The autocapture hints
     * further down cover the same situations with their own separate wording.
     */
    override val vrff_cant_detect_face = "Please make sure your face is in the oval"
    override val vrff_inflow_multiple_faces = "Please make sure you are alone in the photo"
    /**
     * vrff_handover_cta holds the button words that vrff_doc_tos2_terms quotes, so the two must
     * change together.
     */
    override val vrff_handover_title = "Let’s get you verified"
    override val vrff_handover_subtitle = "Give us just a bit to do our magic and we’ll get you on your way."
    override val vrff_handover_cta = "Let’s go!"
    private val vrff_handover_next_step_docs_and_doc_selfie = "Be prepared to take a selfie with your ID and photos of your ID"
    private val vrff_handover_next_step_selfie_only = "Be prepared to take a selfie"
    override val vrff_intro_title_address = "Let’s confirm your address"
    /**
     * All four intro descriptions end with the same second sentence as separate literals. Changing
     * that sentence means four edits here.
     */
    override val vrff_intro_description_default = "We’ll ask for your ID and a selfie. It’s quick and secure, and trusted by millions of users worldwide."
    override val vrff_intro_description_doc_only = "We’ll ask for your ID. It’s quick and secure, and trusted by millions of users worldwide."
    override val vrff_intro_description_selfie_only = "We’ll ask you for a selfie. It’s quick and secure, and trusted by millions of users worldwide."
    override val vrff_intro_description_address = "We’ll ask for a document to confirm your address. It’s quick and secure, and trusted by millions of users worldwide."
    private val vrff_waiting_done_title = "Thank you!"
    private val vrff_waiting_done_description = "Your verification data has been successfully submitted."
    /**
     * Each waiting step comes as a pair: an in-progress text and a _done text, for uploading,
     * checking, matching and finalizing. The ellipsis in these is the single character "…", not
     * three periods.
     */
    override val vrff_waitingv2_title = "Almost there"
    override val vrff_waitingv2_step_uploading = "Processing photos…"
    override val vrff_waitingv2_step_uploading_done = "Photos processed"
    override val vrff_waitingv2_step_checking = "Checking if your images are clear and well-framed"
    override val vrff_waitingv2_step_checking_done = "Image quality checked"
    override val vrff_waitingv2_step_matching = "Inspecting document…"
    override val vrff_waitingv2_step_matching_done = "Document inspected"
    override val vrff_waitingv2_step_finalizing = "Finalizing the decision…"
    override val vrff_waitingv2_step_finalizing_done = "Decision finalized"
    override val vrff_waitingv2_sdk_timeout = "Verification times may vary. You can stick around, or head to another app in the meantime!"
    override val vrff_nfc_guide_title = "Now let’s scan your passport"
    override val vrff_nfc_guide_description_closed_passport_combined = "Do this with your phone. Close your passport and remove any covers. No camera needed."
    override val vrff_nfc_guide_description_opened_passport_combined = "Do this with your phone. Remove any covers and keep your passport open on the photo page. No camera needed."
    override val vrff_nfc_scan_steps_title = "Ready to scan"
    /**
     * Steps 1 to 3 here mention a passport. The _doc_ versions further down repeat the same
     * instructions with "document" in its place, so edits to one set usually belong in the other.
     */
    override val vrff_nfc_scan_step1_description = "Hold your phone on top of your passport."
    override val vrff_nfc_scan_step2_description = "Try moving your phone around to locate the chip in your passport."
    override val vrff_nfc_scan_step3_description = "Align the top half of your phone with the middle of the passport, to locate the chip."
    override val vrff_nfc_scan_connected_title = "Connection established!"
    override val vrff_nfc_scan_connected_description = "Please keep your phone and passport still."
    override val vrff_nfc_scan_done_title = "Done!"
    override val vrff_nfc_scan_done_description = "You can remove your passport now."
    /**
     * The plain title asks the user to confirm values already present, while the _missing title
     * and description ask for them to be typed. The description names three fields, and those
     * field labels follow.
     */
    override val vrff_nfc_data_entry_title = "Confirm your passport information"
    override val vrff_nfc_data_entry_missing_title = "Enter your passport information"
    override val vrff_nfc_data_entry_missing_description = "Please type in your passport number, date of birth and date of expiry."
    override val vrff_nfc_data_entry_passport_number = "Passport Number"
    override val vrff_nfc_data_entry_passport_expire = "Date of Expiry"
    override val vrff_nfc_data_entry_birthdate = "Date of Birth"
    override val vrff_nfc_data_entry_button_scan = "Scan passport"
    /**
     * This class only supplies the message and enforces no character rule. The allowed ranges are
     * stated as text, so any change to the rule elsewhere must be mirrored here by hand.
     */
    override val vrff_nfc_data_entry_error_characters = "Use letters (A-Z) and numbers (0-9) only"
    override val vrff_nfc_data_entry_country = "Country"
    override val vrff_nfc_data_entry_country_hint = "Select country"
    override val vrff_nfc_data_entry_document_issued = "Date Issued"
    override val vrff_nfc_data_entry_document_number = "Document Number"
    override val vrff_nfc_data_entry_extra_title = "Enter additional document information"
    override val vrff_nfc_doc_number_input_link = "Where is my Document Number?"
    override val vrff_nfc_doc_number_help_title = "The Document Number is generally labeled as ‘Document Number’ or ‘Card Number’"
    /**
     * The value ends with a trailing space after its last sentence, and it states that the number
     * has more than 6 digits. That digit count is part of the text only; nothing here checks it.
     */
    override val vrff_nfc_doc_number_help_description = "You can find this number in the middle of the document, in one of the corners of the document or next to your photo. It may also contain letters in addition to numbers. It should be made up of more than 6 digits. "
    /**
     * The same title and description also exist as hlx_error_nfc_disabled_title and _description.
     * They are independent literals, so each must be edited on its own.
     */
    override val vrff_err_device_nfc_disabled_title = "Please enable NFC"
    override val vrff_err_device_nfc_disabled_description = "We need access to NFC to scan your document data and ensure safe verification."
    override val vrff_nfc_guide_doc_title = "Now let’s scan your document"
    override val vrff_nfc_guide_doc_description = "Do this with your phone. Hold your document to the back of your phone. No camera needed."
    override val vrff_nfc_guide_doc_button = "Scan document"
    override val vrff_nfc_biometric_card_description = "Please check your document for one of these icons. Most likely, you will find it in the top part of the front of the document."
    override val vrff_nfc_biometric_card_title = "Do you see this icon in your document?"
    override val vrff_nfc_biometric_card_button_yes = "Yes, I found the icon"
    override val vrff_nfc_biometric_card_button_no = "No, I can’t find the icon"
    /**
     * The CAN length of 6 digits is written into this title, vrff_nfc_can_input_description and
     * vrff_nfc_can_input_label. Changing the stated length needs all three edits.
     */
    override val vrff_nfc_can_help_title = "The CAN is a 6-digit number on your ID card or residence permit"
    override val vrff_nfc_can_help_hint_1 = "You can find this number in the bottom right of your document. It may not be labeled as CAN."
    override val vrff_nfc_can_help_hint_2 = "It could also be on another part of your document, labeled as CAN or CAN number."
    override val vrff_nfc_can_help_button_ok = "OK"
    override val vrff_nfc_can_input_title = "Enter your CAN Number"
    override val vrff_nfc_can_input_description = "Card Access Number (CAN) is a 6-digit number, usually found on the front side of the document."
    override val vrff_nfc_can_input_label = "CAN Number (6 digits)"
    override val vrff_nfc_can_input_hint = "Where is my CAN Number?"
    override val vrff_nfc_can_input_link = "I cannot locate my CAN Number"
    override val vrff_nfc_scan_doc_step1_description = "Hold your phone on top of your document."
    override val vrff_nfc_scan_doc_step2_description = "Try moving your phone around to locate the chip in your document."
    override val vrff_nfc_scan_doc_step3_description = "Align the top half of your phone with the middle of the document, to locate the chip."
    override val vrff_nfc_scan_doc_connected_description = "Please keep your phone and document still."
    override val vrff_nfc_scan_doc_done_description = "You can remove your phone from your document now."
    /**
     * <b>automatically</b> is literal tag text meant to be shown in bold. Without tag handling the
     * user sees the angle brackets.
     */
    override val vrff_autocapture_selfie2_title = "We’ll take your selfie <b>automatically</b>"
    /**
     * The hold-still hint uses the single "…" character, while hlx_faceCapture_tooltip_holdStill
     * and the hlx waiting titles use three periods. A text search for one form will not find the
     * other.
     */
    override val vrff_autocapture_selfie2_hint_ok = "Perfect, hold still…"
    override val vrff_autocapture_selfie2_hint_done = "Selfie taken"
    override val vrff_autocapture_selfie2_hint_notvisible = "Your face is not visible"
    override val vrff_autocapture_selfie2_hint_notcenter = "Center your face in the oval"
    override val vrff_autocapture_selfie2_hint_notalone = "Ensure you’re alone in the photo"
    override val vrff_autocapture_selfie2_hint_tooclose = "Move further away"
    override val vrff_autocapture_selfie2_hint_toofar = "Move a little closer"
    override val vrff_autocapture_selfie2_hint_toodark = "Move to better lighting"
    /**
     * Only "Try manually" sits inside <a>…</a>. The renderer must keep "Having problems? " as
     * plain text and make just the tagged part act as a link.
     */
    override val vrff_autocapture_selfie2_manual = "Having problems? <a>Try manually</a>"
    override val vrff_autocapture_selfie2_manual_title = "Take a selfie when the dot turns green"
    override val vrff_autocapture_selfie2_manual_hint_ok = "Ready, take a selfie"
    override val vrff_digidoc_method_title = "Select a document submission method"
    override val vrff_digidoc_method_description = "You can take a photo of a physical document or upload a digital version from your device."
    override val vrff_digidoc_method_btn_physical = "Capture physical document"
    override val vrff_digidoc_method_btn_digital = "Upload digital document"
    /**
     * The PDF requirement is stated only in words. This class does no file-type check.
     */
    override val vrff_digidoc_upload_description = "The document must be downloaded from an official government source in PDF format."
    override val vrff_digidoc_upload_title = "Upload your digital document"
    override val vrff_digidoc_review_title = "Review your document"
    override val vrff_digidoc_review_btn_confirm = "Confirm document"
    override val vrff_digidoc_review_btn_reupload = "Upload again"
    override val vrff_utility_step2_description = "Please make sure the date, your full name, and address are visible."
    override val vrff_utility_step2_docs_list_title = "About your document:"
    /**
     * The accepted-document list is a single sentence. The docType titles for bank statements, tax
     * statements and utility bills further down are private and separate literals.
     */
    override val vrff_utility_step2_docs_list_accepted = "We accept bank or financial statements, utility bills and tax statements"
    override val vrff_utility_capture_title = "Take a photo of your address document"
    override val vrff_utility_waiting_title = "Please wait…"
    override val vrff_utility_waiting_description = "Give us just a bit to do our magic and we’ll get you on your way."
    override val vrff_utility_done_description = "Your address data has been successfully submitted."
    /**
     * Each country property ends with a two-letter code and returns an English name. Entries are
     * sorted by displayed name, not by code. For example, SZ "Eswatini (Swaziland)" sits among the
     * S names and MK "North Macedonia" among the M names. Order has no effect on lookup, because
     * each is its own property.
     */
    override val vrff_countries_AF = "Afghanistan"
    override val vrff_countries_AX = "Aland Islands"
    override val vrff_countries_AL = "Albania"
    override val vrff_countries_DZ = "Algeria"
    override val vrff_countries_AS = "American Samoa"
    override val vrff_countries_AD = "Andorra"
    override val vrff_countries_AO = "Angola"
    override val vrff_countries_AI = "Anguilla"
    override val vrff_countries_AQ = "Antarctica"
    override val vrff_countries_AG = "Antigua and Barbuda"
    override val vrff_countries_AR = "Argentina"
    override val vrff_countries_AM = "Armenia"
    override val vrff_countries_AW = "Aruba"
    override val vrff_countries_AU = "Australia"
    override val vrff_countries_AT = "Austria"
    override val vrff_countries_AZ = "Azerbaijan"
    override val vrff_countries_BS = "Bahamas"
    override val vrff_countries_BH = "Bahrain"
    override val vrff_countries_BD = "Bangladesh"
    override val vrff_countries_BB = "Barbados"
    override val vrff_countries_BY = "Belarus"
    override val vrff_countries_BE = "Belgium"
    override val vrff_countries_BZ = "Belize"
    override val vrff_countries_BJ = "Benin"
    override val vrff_countries_BM = "Bermuda"
    override val vrff_countries_BT = "Bhutan"
    override val vrff_countries_BO = "Bolivia"
    override val vrff_countries_BA = "Bosnia and Herzegovina"
    override val vrff_countries_BW = "Botswana"
    override val vrff_countries_BV = "Bouvet Island"
    override val vrff_countries_BR = "Brazil"
    override val vrff_countries_IO = "British Indian Ocean Territory"
    override val vrff_countries_BN = "Brunei Darussalam"
    override val vrff_countries_BG = "Bulgaria"
    override val vrff_countries_BF = "Burkina Faso"
    override val vrff_countries_BI = "Burundi"
    override val vrff_countries_KH = "Cambodia"
    override val vrff_countries_CM = "Cameroon"
    override val vrff_countries_CA = "Canada"
    override val vrff_countries_CV = "Cape Verde"
    override val vrff_countries_BQ = "Caribbean Netherlands (BES)"
    override val vrff_countries_KY = "Cayman Islands"
    override val vrff_countries_CF = "Central African Republic"
    override val vrff_countries_TD = "Chad"
    override val vrff_countries_CL = "Chile"
    override val vrff_countries_CN = "China"
    override val vrff_countries_CX = "Christmas Island"
    override val vrff_countries_CC = "Cocos (Keeling) Islands"
    override val vrff_countries_CO = "Colombia"
    override val vrff_countries_KM = "Comoros"
    override val vrff_countries_CG = "Congo, Republic of"
    override val vrff_countries_CD = "Congo, Democratic Republic"
    override val vrff_countries_CK = "Cook Islands"
    override val vrff_countries_CR = "Costa Rica"
    override val vrff_countries_CI = "Cote D'Ivoire"
    override val vrff_countries_HR = "Croatia"
    override val vrff_countries_CU = "Cuba"
    override val vrff_countries_CW = "Curaçao"
    override val vrff_countries_CY = "Cyprus"
    override val vrff_countries_CZ = "Czech Republic"
    override val vrff_countries_DK = "Denmark"
    override val vrff_countries_DJ = "Djibouti"
    override val vrff_countries_DM = "Dominica"
    override val vrff_countries_DO = "Dominican Republic"
    override val vrff_countries_EC = "Ecuador"
    override val vrff_countries_EG = "Egypt"
    override val vrff_countries_SV = "El Salvador"
    override val vrff_countries_GQ = "Equatorial Guinea"
    override val vrff_countries_ER = "Eritrea"
    override val vrff_countries_EE = "Estonia"
    override val vrff_countries_ET = "Ethiopia"
    override val vrff_countries_FK = "Falkland Islands (Malvinas)"
    override val vrff_countries_FO = "Faroe Islands"
    override val vrff_countries_FJ = "Fiji"
    override val vrff_countries_FI = "Finland"
    override val vrff_countries_FR = "France"
    override val vrff_countries_GF = "French Guiana"
    override val vrff_countries_PF = "French Polynesia"
    override val vrff_countries_TF = "French Southern Territories"
    override val vrff_countries_GA = "Gabon"
    override val vrff_countries_GM = "Gambia"
    override val vrff_countries_GE = "Georgia"
    override val vrff_countries_DE = "Germany"
    override val vrff_countries_GH = "Ghana"
    override val vrff_countries_GI = "Gibraltar"
    override val vrff_countries_GR = "Greece"
    override val vrff_countries_GL = "Greenland"
    override val vrff_countries_GD = "Grenada"
    override val vrff_countries_GP = "Guadeloupe"
    override val vrff_countries_GU = "Guam"
    override val vrff_countries_GT = "Guatemala"
    override val vrff_countries_GG = "Guernsey"
    override val vrff_countries_GN = "Guinea"
    override val vrff_countries_GW = "Guinea-Bissau"
    override val vrff_countries_GY = "Guyana"
    override val vrff_countries_HT = "Haiti"
    override val vrff_countries_HM = "Heard Island & McDonald Islands"
    override val vrff_countries_VA = "Holy See (Vatican)"
    override val vrff_countries_HN = "Honduras"
    override val vrff_countries_HK = "Hong Kong"
    override val vrff_countries_HU = "Hungary"
    override val vrff_countries_IS = "Iceland"
    override val vrff_countries_IN = "India"
    override val vrff_countries_ID = "Indonesia"
    override val vrff_countries_IR = "Iran"
    override val vrff_countries_IQ = "Iraq"
    override val vrff_countries_IE = "Ireland"
    override val vrff_countries_IM = "Isle Of Man"
    override val vrff_countries_IL = "Israel"
    override val vrff_countries_IT = "Italy"
    override val vrff_countries_JM = "Jamaica"
    override val vrff_countries_JP = "Japan"
    override val vrff_countries_JE = "Jersey"
    override val vrff_countries_JO = "Jordan"
    override val vrff_countries_KZ = "Kazakhstan"
    override val vrff_countries_KE = "Kenya"
    override val vrff_countries_KI = "Kiribati"
    /**
     * XK returns "Kosovo". Its position follows the display name like every other entry.
     */
    override val vrff_countries_XK = "Kosovo"
    override val vrff_countries_KW = "Kuwait"
    override val vrff_countries_KG = "Kyrgyzstan"
    override val vrff_countries_LA = "Laos"
    override val vrff_countries_LV = "Latvia"
    override val vrff_countries_LB = "Lebanon"
    override val vrff_countries_LS = "Lesotho"
    override val vrff_countries_LR = "Liberia"
    override val vrff_countries_LY = "Libya"
    override val vrff_countries_LI = "Liechtenstein"
    override val vrff_countries_LT = "Lithuania"
    override val vrff_countries_LU = "Luxembourg"
    override val vrff_countries_MO = "Macao"
    override val vrff_countries_MK = "North Macedonia"
    override val vrff_countries_MG = "Madagascar"
    override val vrff_countries_MW = "Malawi"
    override val vrff_countries_MY = "Malaysia"
    override val vrff_countries_MV = "Maldives"
    override val vrff_countries_ML = "Mali"
    override val vrff_countries_MT = "Malta"
    override val vrff_countries_MH = "Marshall Islands"
    override val vrff_countries_MQ = "Martinique"
    override val vrff_countries_MR = "Mauritania"
    override val vrff_countries_MU = "Mauritius"
    override val vrff_countries_YT = "Mayotte"
    override val vrff_countries_MX = "Mexico"
    override val vrff_countries_FM = "Micronesia, Federated States of"
    override val vrff_countries_MD = "Moldova"
    override val vrff_countries_MC = "Monaco"
    override val vrff_countries_MN = "Mongolia"
    override val vrff_countries_ME = "Montenegro"
    override val vrff_countries_MS = "Montserrat"
    override val vrff_countries_MA = "Morocco"
    override val vrff_countries_MZ = "Mozambique"
    override val vrff_countries_MM = "Myanmar"
    override val vrff_countries_NA = "Namibia"
    override val vrff_countries_NR = "Nauru"
    override val vrff_countries_NP = "Nepal"
    override val vrff_countries_NL = "Netherlands"
    /**
     * AN returns "Netherlands Antilles". It stays an override like every other country, so
     * removing it would break compilation unless Strings drops it too.
     */
    override val vrff_countries_AN = "Netherlands Antilles"
    override val vrff_countries_NC = "New Caledonia"
    override val vrff_countries_NZ = "New Zealand"
    override val vrff_countries_NI = "Nicaragua"
    override val vrff_countries_NE = "Niger"
    override val vrff_countries_NG = "Nigeria"
    override val vrff_countries_NU = "Niue"
    override val vrff_countries_NF = "Norfolk Island"
    override val vrff_countries_MP = "Northern Mariana Islands"
    override val vrff_countries_KP = "North Korea"
    override val vrff_countries_NO = "Norway"
    override val vrff_countries_OM = "Oman"
    /**
     * XX returns "Other". It is placed between Oman and Pakistan because the list is ordered by
     * display text.
     */
    override val vrff_countries_XX = "Other"
    override val vrff_countries_PK = "Pakistan"
    override val vrff_countries_PW = "Palau"
    override val vrff_countries_PS = "Palestine, State of"
    override val vrff_countries_PA = "Panama"
    override val vrff_countries_PG = "Papua New Guinea"
    override val vrff_countries_PY = "Paraguay"
    override val vrff_countries_PE = "Peru"
    override val vrff_countries_PH = "Philippines"
    override val vrff_countries_PN = "Pitcairn"
    override val vrff_countries_PL = "Poland"
    override val vrff_countries_PT = "Portugal"
    override val vrff_countries_PR = "Puerto Rico"
    override val vrff_countries_QA = "Qatar"
    override val vrff_countries_RE = "Reunion"
    override val vrff_countries_RO = "Romania"
    override val vrff_countries_RU = "Russian Federation"
    override val vrff_countries_RW = "Rwanda"
    override val vrff_countries_BL = "Saint Barthelemy"
    override val vrff_countries_SH = "Saint Helena"
    override val vrff_countries_KN = "Saint Kitts and Nevis"
    override val vrff_countries_LC = "Saint Lucia"
    override val vrff_countries_MF = "Saint Martin"
    override val vrff_countries_PM = "Saint Pierre and Miquelon"
    override val vrff_countries_VC = "Saint Vincent and the Grenadines"
    override val vrff_countries_WS = "Samoa"
    override val vrff_countries_SM = "San Marino"
    override val vrff_countries_ST = "Sao Tome and Principe"
    override val vrff_countries_SA = "Saudi Arabia"
    override val vrff_countries_SN = "Senegal"
    override val vrff_countries_RS = "Serbia"
    override val vrff_countries_SC = "Seychelles"
    override val vrff_countries_SL = "Sierra Leone"
    override val vrff_countries_SG = "Singapore"
    override val vrff_countries_SX = "Sint Maarten"
    override val vrff_countries_SK = "Slovakia"
    override val vrff_countries_SI = "Slovenia"
    override val vrff_countries_SB = "Solomon Islands"
    override val vrff_countries_SO = "Somalia"
    override val vrff_countries_ZA = "South Africa"
    override val vrff_countries_GS = "South Georgia and Sandwich Isl."
    override val vrff_countries_KR = "South Korea"
    override val vrff_countries_SS = "South Sudan"
    override val vrff_countries_ES = "Spain"
    override val vrff_countries_LK = "Sri Lanka"
    override val vrff_countries_SD = "Sudan"
    override val vrff_countries_SR = "Suriname"
    override val vrff_countries_SJ = "Svalbard and Jan Mayen"
    override val vrff_countries_SZ = "Eswatini (Swaziland)"
    override val vrff_countries_SE = "Sweden"
    override val vrff_countries_CH = "Switzerland"
    override val vrff_countries_SY = "Syria"
    override val vrff_countries_TW = "Taiwan"
    override val vrff_countries_TJ = "Tajikistan"
    override val vrff_countries_TZ = "Tanzania"
    override val vrff_countries_TH = "Thailand"
    override val vrff_countries_TL = "Timor-Leste"
    override val vrff_countries_TG = "Togo"
    override val vrff_countries_TK = "Tokelau"
    override val vrff_countries_TO = "Tonga"
    override val vrff_countries_TT = "Trinidad and Tobago"
    override val vrff_countries_TN = "Tunisia"
    override val vrff_countries_TR = "Turkey"
    override val vrff_countries_TM = "Turkmenistan"
    override val vrff_countries_TC = "Turks and Caicos Islands"
    override val vrff_countries_TV = "Tuvalu"
    override val vrff_countries_UG = "Uganda"
    override val vrff_countries_UA = "Ukraine"
    override val vrff_countries_AE = "United Arab Emirates"
    override val vrff_countries_GB = "United Kingdom"
    override val vrff_countries_US = "United States of America"
    override val vrff_countries_UM = "United States Outlying Islands"
    override val vrff_countries_UY = "Uruguay"
    override val vrff_countries_UZ = "Uzbekistan"
    override val vrff_countries_VU = "Vanuatu"
    override val vrff_countries_VE = "Venezuela"
    override val vrff_countries_VN = "Vietnam"
    override val vrff_countries_VG = "Virgin Islands, British"
    override val vrff_countries_VI = "Virgin Islands, U.S."
    override val vrff_countries_WF = "Wallis and Futuna"
    override val vrff_countries_EH = "Western Sahara"
    override val vrff_countries_YE = "Yemen"
    override val vrff_countries_ZM = "Zambia"
    override val vrff_countries_ZW = "Zimbabwe"
    /**
     * The hlx__components keys have two underscores after hlx, unlike the hlx_ keys further down.
     * An override name must match its declaration in Strings exactly, or the class will not
     * compile.
     */
    override val hlx__components_animation_loadingIndicator_alt = "Loading"
    override val hlx__components_button_allowAccess_text = "Allow access"
    override val hlx__components_button_continue_text = "Continue"
    override val hlx__components_button_exit_alt = "Exit verification"
    override val hlx__components_button_exit_text = "Exit"
    override val hlx__components_button_info_alt = "Info"
    override val hlx__components_button_select_text = "Select"
    override val hlx__components_button_tryAgain_text = "Try again"
    /**
     * Builds the text by plain string interpolation, with no trimming, escaping or null handling,
     * since the parameter is a non-null String. For example, passing "Example" returns "Example
     * logo".
     */
    override fun hlx__components_header_logo_alt(arg1: String): String {
        return "$arg1 logo"
    }
    override val hlx__components_shutterButton_enabled_alt = "Take photo"
    override val hlx__components_shutterButton_loading_alt = "Loading"
    override val hlx__components_textButton_alt_type = "link"
    override val hlx_completion_description = "Your verification data has been successfully submitted. " // Note the space at the end
    override val hlx_completion_title = "Thank you!"
    /**
     * ‘Continue’ in single curly quotes repeats hlx__components_button_continue_text. If that
     * button label changes, this consent sentence needs the same change.
     */
    override val hlx_consent_bipa_checkbox = "By selecting this option and clicking ‘Continue’, you acknowledge and agree that you have read this disclosure, and that you voluntarily consent to Garsavex’s and its client’s and service providers’ collection, storage, retention, use, and disclosure of your biometric data and other information."
    override val hlx_consent_bipa_description = "To continue, we need your permission to use your biometric data for identity verification and fraud prevention."
    /**
     * Unlike the vrff bullet texts near the top, these include the "• " glyph and a closing period
     * in the value itself, so a renderer must not add another bullet.
     */
    override val hlx_consent_bipa_list_1 = "• Verify or authenticate your identity."
    override val hlx_consent_bipa_list_2 = "• Prevent fraud for our customer’s benefit."
    override val hlx_consent_bipa_list_title = "The purpose of Garsavex’s service is:"
    /**
     * Three literals joined with + form one string. The first ends with "\n" and the next is "\n",
     * so the two paragraphs are separated by exactly one blank line. The value ends with
     * <a>Privacy Notice</a> and a period, which need the same tag handling as the other <a>
     * strings.
     */
    override val hlx_consent_bipa_text = "When you use the Garsavex services, Garsavex OÜ (including its affiliates, referred to here as “Garsavex”, “we”, “us” and “our”) collects and processes your biometric data. We use this data, along with other data, to verify your identity, prevent fraud, and provide authentication services to our clients on an ongoing basis.\n" +
        "\n" +
        "Garsavex retains biometric data only for as long as necessary to provide these identity verification, fraud prevention, and authentication services. We do not retain biometric data for greater than three years, except as described in our Privacy Notice nor disclose your biometric data to third parties, except for our service providers that process your data on our behalf to provide the Garsavex services. If you use Garsavex to access a specific service, the client on whose behalf Garsavex processes your data may also receive from us information about you, such as copies of the identification document and photo you provided us, and data indicating whether we were able to identify or authenticate you, but we do not disclose to clients biometric data extracted from your photos. For more information, please see our <a>Privacy Notice</a>."
    override val hlx_consent_bipa_title = "Let’s verify your identity securely"
    /**
     * The bank, tax and utility titles are private, while the four identity document titles are
     * overrides, so only those four are reachable through Strings.
     */
    private val hlx_docType_bankStatement_title = "Bank or financial statement"
    override val hlx_docType_driversLicense_title = "Driver’s license"
    override val hlx_docType_idCard_title = "ID card"
    override val hlx_docType_passport_title = "Passport"
    override val hlx_docType_residencePermit_title = "Residence permit"
    private val hlx_docType_taxStatement_title = "Tax statement"
    private val hlx_docType_utilityBill_title = "Utility bill"
    override val hlx_documentCapture_any_title = "Take a photo of your document"
    /**
     * The barcode keys spell Licence with a c, unlike the driversLicense keys a few lines down.
     * Each name must stay exactly as Strings declares it.
     */
    override val hlx_documentCapture_barcode_driversLicence_back_title = "Scan the barcode from the back side of your driver's license"
    override val hlx_documentCapture_barcode_driversLicence_front_title = "Scan the barcode from the front side of your driver's license"
    override val hlx_documentCapture_barcode_idCard_back_title = "Scan the barcode from the back side of your ID card"
    override val hlx_documentCapture_barcode_idCard_front_title = "Scan the barcode from the front side of your ID card"
    override val hlx_documentCapture_barcode_passport_title = "Scan the barcode from your passport"
    override val hlx_documentCapture_barcode_residencePermit_back_title = "Scan the barcode from the back side of your residence permit"
    override val hlx_documentCapture_barcode_residencePermit_front_title = "Scan the barcode from the front side of your residence permit"
    override val hlx_documentCapture_driversLicense_back_title = "Take a photo of the back of your driver’s license"
    override val hlx_documentCapture_driversLicense_front_title = "Take a photo of the front of your driver’s license"
    override val hlx_documentCapture_idCard_back_title = "Take a photo of the back of your ID card"
    override val hlx_documentCapture_idCard_front_title = "Take a photo of the front of your ID card"
    /**
     * The two modal buttons match the two options offered in the description: capturing the back
     * of the document, or scanning again.
     */
    override val hlx_documentCapture_modal_noCode_button_text = "Capture back of document"
    override val hlx_documentCapture_modal_noCode_button_tryAgain_text = "Try scanning again"
    override val hlx_documentCapture_modal_noCode_description = "We couldn’t detect the code. You can capture the back of your document instead, or try scanning again."
    override val hlx_documentCapture_modal_noCode_title = "Code not detected"
    override val hlx_documentCapture_modal_supportedDocuments_button_text = "Got it"
    override val hlx_documentCapture_modal_supportedDocuments_title = "Supported documents"
    /**
     * The double title asks for the open passport and the main title for the passport alone.
     * vrff_camera_title_PASSPORT_signature holds the same words as the double title in a separate
     * literal.
     */
    override val hlx_documentCapture_passport_double_title = "Take a photo of your open passport"
    override val hlx_documentCapture_passport_main_title = "Take a photo of your passport"
    override val hlx_documentCapture_residencePermit_back_title = "Take a photo of the back of your residence permit"
    override val hlx_documentCapture_residencePermit_front_title = "Take a photo of the front of your residence permit"
    override val hlx_documentCapture_tooltip_codeScanned = "Code scanned"
    private val hlx_documentCapture_uDocument_title = "Take a photo of a document"
    private val hlx_documentSubmission_button_physical = "Use physical document"
    private val hlx_documentSubmission_button_upload = "Upload digital document"
    private val hlx_documentSubmission_check_banner_requiredInfo_title = "The following information should be clearly visible:"
    private val hlx_documentSubmission_check_banner_supportedTypes_title = "Use one of the following supported document types:"
    private val hlx_documentSubmission_check_title = "Check your document"
    private val hlx_documentSubmission_requiredInfo_fullAddress = "Full address"
    private val hlx_documentSubmission_requiredInfo_fullName = "Full name"
    private val hlx_documentSubmission_requiredInfo_issueDate = "Issue date"
    private val hlx_error_camera_denied_button_text = "Reload"
    private val hlx_error_camera_denied_description = "Please reload the page and choose “Allow” so you can get verified. Your data is kept safe and used only for identity verification purposes."
    private val hlx_error_camera_denied_title = "Access to camera was denied"
    override val hlx_error_camera_failure_sdk_description = "You can try again, or continue the verification from another device if this keeps happening."
    override val hlx_error_camera_failure_sdk_title = "There was a problem using your camera"
    override val hlx_error_camera_permissions_sdk_description = "We need to use your camera to match your face against a photo ID. Safely and securely."
    override val hlx_error_camera_permissions_sdk_title = "May we use your camera?"
    override val hlx_error_consent_description = "We need your consent to carry out the verification process."
    override val hlx_error_consent_title = "Please provide consent"
    override val hlx_error_internet_description = "Please check your connection and try again."
    override val hlx_error_internet_title = "No internet connection"
    /**
     * The busy and permissions texts are separate pairs of title and description.
     */
    override val hlx_error_microphone_busy_description = "Another app or call is currently using your microphone. Close any calls or recordings, then try again."
    override val hlx_error_microphone_busy_title = "Microphone is being used"
    override val hlx_error_microphone_permissions_description = "We’ll record background audio to ensure safe verification."
    override val hlx_error_microphone_permissions_title = "Can we use your microphone?"
    /**
     * The three NFC error button labels are independent of the error texts that follow. This class
     * does not tie any button to a particular error.
     */
    override val hlx_error_nfc_button_otherDocument_text = "Use a different document"
    override val hlx_error_nfc_button_reconnect_text = "Reconnect"
    override val hlx_error_nfc_button_skipScanning_text = "Skip scanning"
    override val hlx_error_nfc_connection_description = "We lost the connection with your document. Please reconnect to continue."
    override val hlx_error_nfc_connection_title = "Connection lost"
    override val hlx_error_nfc_disabled_description = "We need access to NFC to scan your document data and ensure safe verification."
    override val hlx_error_nfc_disabled_title = "Please enable NFC"
    override val hlx_error_nfc_failed_description = "We were not able to scan your document."
    override val hlx_error_nfc_failed_title = "Scan failed"
    override val hlx_error_nfc_notBiometric_description = "Some older documents do not have this chip, which we need to verify your identity. Try another document such as a passport."
    override val hlx_error_nfc_notBiometric_title = "This document doesn’t have the chip we need"
    override val hlx_error_nfc_unsupported_description = "You need a smartphone with NFC available to verify your identity."
    override val hlx_error_nfc_unsupported_title = "Your phone doesn’t support NFC"
    override val hlx_error_session_expired_description = "Your verification session has expired."
    override val hlx_error_session_expired_title = "Session expired"
    /**
     * A single long description with no tags. It states that the attempt cannot continue until
     * support resets the session.
     */
    override val hlx_error_session_uploadlimit_description = "We’re unable to complete this verification attempt. Please contact Customer Support to reset your verification. This may take a little time, but you’ll be able to try again once it’s reset."
    override val hlx_error_session_uploadlimit_title = "Contact support to continue verification"
    /**
     * The system and upload-failure descriptions hold the same sentence as separate literals, so
     * changing one leaves the other as it was.
     */
    override val hlx_error_system_description = "Our apologies. Let’s try again."
    override val hlx_error_system_title = "System hiccup"
    override val hlx_error_upload_fail_description = "Our apologies. Let’s try again."
    override val hlx_error_upload_fail_title = "Upload failed"
    override val hlx_error_version_unsupported_description = "The app you are using is outdated. Please update it to continue verifying your identity or contact app support."
    override val hlx_error_version_unsupported_title = "New version available"
    private val hlx_faceCapture_document_title = "Take a photo of your face with document"
    override val hlx_faceCapture_driversLicense_title = "Take a photo of your face with driver’s license"
    override val hlx_faceCapture_idCard_title = "Take a photo of your face with ID card"
    override val hlx_faceCapture_passport_title = "Take a photo of your face with passport"
    override val hlx_faceCapture_residencePermit_title = "Take a photo of your face with residence permit"
    override val hlx_faceCapture_selfie_title = "Take a selfie"
    /**
     * Face-capture tooltips each name one state. holdStill and takeManually are private and so not
     * reachable through Strings.
     */
    override val hlx_faceCapture_tooltip_centerFace = "Center face in the frame"
    override val hlx_faceCapture_tooltip_done = "Photo taken"
    private val hlx_faceCapture_tooltip_holdStill = "Hold still..."
    override val hlx_faceCapture_tooltip_moveAway = "Move further away"
    override val hlx_faceCapture_tooltip_moveCloser = "Move closer"
    override val hlx_faceCapture_tooltip_ready = "Take photo"
    private val hlx_faceCapture_tooltip_takeManually = "Take a photo to proceed"
    override val hlx_feedback_capturedPhoto_alt = "Taken photo"
    private val hlx_input_cpf_button_continueDocument_text = "Verify with a document instead"
    override val hlx_input_cpf_button_numberUnknown_text = "I don’t have or know my CPF Number"
    override val hlx_input_cpf_button_text = "Continue"
    /**
     * This class validates no CPF value. It returns the error message unchanged whatever was
     * typed, and the helper example on the next line is display text only.
     */
    override val hlx_input_cpf_number_error = "The CPF Number format is not valid."
    override val hlx_input_cpf_number_helper = "Example: 123.456.789-01"
    override val hlx_input_cpf_number_label = "CPF Number"
    override val hlx_input_cpf_title = "Please enter your CPF number"
    /**
     * The banner text mentions clicking Continue, which matches hlx_progress_button_text. The two
     * are separate literals.
     */
    override val hlx_progress_banner_description = "You can safely close this window by clicking Continue."
    override val hlx_progress_button_text = "Continue"
    override val hlx_progress_description = "You’ll be notified once your data has been verified, which may take a little while."
    /**
     * Each progress step has an _alt text, a full sentence for accessibility, and a short _text
     * label. There are three steps, and each must keep both members.
     */
    override val hlx_progress_steps_1_alt = "Your data has been submitted"
    override val hlx_progress_steps_1_text = "Submitted"
    override val hlx_progress_steps_2_alt = "We’re processing your information"
    override val hlx_progress_steps_2_text = "Processing"
    override val hlx_progress_steps_3_alt = "The verification result is pending"
    override val hlx_progress_steps_3_text = "Verified"
    override val hlx_progress_title = "You’re all set"
    override val hlx_selector_country_notSupported_known_description = "If you have a document issued by another country, please select it below to continue."
    /**
     * Inserts the argument verbatim after "from ". For example, passing "Chad" returns "We can’t
     * verify documents from Chad". The apostrophe in the literal is the curly character.
     */
    override fun hlx_selector_country_notSupported_known_title(arg1: String): String {
        return "We can’t verify documents from $arg1"
    }
    /**
     * Shown when a search matches no supported country. The label for the search field itself is
     * the next property.
     */
    override val hlx_selector_country_search_error = "No supported countries match your search. Check the spelling or try another country."
    override val hlx_selector_country_search_label = "Search country"
    override val hlx_selector_country_selection_title = "Select the country that issued your ID"
    private val hlx_selector_path_selection_withProvider_title = "Verify your identity"
    /**
     * The two leave buttons name the choices that hlx_session_leave_description explains: exiting
     * discards progress, and staying keeps it.
     */
    override val hlx_session_leave_button_exit_text = "Exit verification"
    override val hlx_session_leave_button_stay_text = "Continue verification"
    override val hlx_session_leave_description = "Exiting will stop your verification and discard your progress. To complete verification, you’ll need to start again later."
    override val hlx_session_leave_title = "Exit verification?"
    override val hlx_waiting_continue_button_text = "Continue"
    /**
     * The text promises later updates but carries no timing or state. This class only returns the
     * words.
     */
    override val hlx_waiting_continue_description = "Still verifying your information. You can continue, you’ll be updated once the review is complete."
    override val hlx_waiting_continue_title = "Please wait..."
    /**
     * The thirdParty waiting texts are all private, so none of them is reachable through Strings.
     */
    private val hlx_waiting_thirdParty_waiting_banner_list_address = "Address"
    private val hlx_waiting_thirdParty_waiting_banner_list_dob = "Date of birth"
    private val hlx_waiting_thirdParty_waiting_banner_list_name = "Name"
    private val hlx_waiting_thirdParty_waiting_banner_title = "To verify successfully, make sure you share:"
    private val hlx_waiting_thirdParty_waiting_button_physical_text = "Use a physical document instead"
    private val hlx_waiting_thirdParty_waiting_button_text = "Reopen verification"
    private val hlx_waiting_thirdParty_waiting_description = "Complete the verification in your browser window. This screen will update automatically when you’re done."
    private val hlx_waiting_thirdParty_waiting_title = "Waiting for verification"
    override val hlx_waiting_waiting_description = "We are verifying your information."
    override val hlx_waiting_waiting_title = "Please wait..."
    /**
     * The limit arrives already as a String, so this function does no number formatting and only
     * interpolates. For example, passing "9" returns "Maximum length: 9 characters".
     */
    override fun vrff_nfc_data_entry_error_maxlen(arg1: String): String {
        return "Maximum length: $arg1 characters"
    }
}
