/*
 * The drawables the design system draws: the brand logo (the SDK toolbar's), the card-type
 * pictures, the frame centres and the shutter's success icon.
 */
package app.resources

import com.pelvador.membermobile.R

object DrawableIds {
    val logo: Int = R.drawable.vrff_logo
    val idCard: Int = R.drawable.melnono_card_type
    val bank: Int = R.drawable.melnono_card_type
    val passport: Int = R.drawable.melnono_card_type
    val provider: Int = R.drawable.melnono_card_type
    val other: Int = R.drawable.melnono_card_type
    val driversLicense: Int = R.drawable.melnono_card_type
    val residencePermit: Int = R.drawable.melnono_card_type
    val visa: Int = R.drawable.melnono_card_type
    val barcodeFrame: Int = R.drawable.melnono_frame_center
    val qrCodeFrame: Int = R.drawable.melnono_frame_center
    val successIcon: Int = R.drawable.melnono_success_icon
}
