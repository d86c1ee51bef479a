/*
 * Shows a list of consent options for one purpose, either as checkboxes or as radio buttons
 * depending on selectionType, and writes each choice through dataHandler.updatePurposeConsent.
 * Each choice also sets userConsentStatus on the shared option models. On binding, each row reads
 * its stored consent with dataHandler.getConsentStatus, so its first checked state matches saved
 * data. Once the user picks a radio option, selectedPosition takes over. A radio click opts in the
 * clicked option, opts out all the others and rebinds the whole list. The adapter is also a
 * UiEventListener and rebinds itself on event type 4.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.Internal.Helper.UcpDataHandler
import com.lansano.otpublishers.headless.LayoutRes
import com.lansano.otpublishers.headless.UI.UiEventListener
import com.lansano.otpublishers.headless.cmp.ui.datamodels.UcPurposesOptionsModel

import java.util.ArrayList

/**
 * purposeOptions is changed in place through userConsentStatus, so whoever holds the same list
 * sees those changes. enabled applies to the controls of every row.
 */
class UcPurposesAdapter(
    private val purposeOptions: ArrayList<UcPurposesOptionsModel>,
    private val selectionType: String,
    private val dataHandler: UcpDataHandler,
    private val enabled: Boolean,
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), UiEventListener {

    /**
     * Every row inflates both controls, and bindOption hides the one that selectionType does not
     * use.
     */
    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(IdRes.option_checkbox)
        val radioButton: RadioButton = itemView.findViewById(IdRes.option_radio_button)
    }

    /**
     * -1 means no radio option has been clicked yet, so rows show stored consent. Any other value
     * is the clicked index, and it decides the checked state of every radio row.
     */
    private var selectedPosition = -1 // Track the selected position

    /**
     * Gives single-choice behaviour. For options [A, B, C], a click on B (position 1) opts B in
     * and opts A and C out, each with its own purposeId and id.
     */
    private fun onOptionClicked(holder: OptionViewHolder, position: Int, view: View?) {
        holder.radioButton.isChecked = true
        selectedPosition = position

        // Opt in the clicked option and opt out all others
        var purposeId = purposeOptions[position].purposeId

        val customPreferenceId = purposeOptions[position].customPrefId
        dataHandler.updatePurposeConsent(purposeId, purposeOptions[position].id, true)

        val size : Int = purposeOptions.size

        // Skipping position keeps the opt-out loop from overwriting the opt-in just made for the
        // clicked option.
        for (i in 0 until size) {
            if (i != position) {
                purposeId = purposeOptions[i].purposeId
                dataHandler.updatePurposeConsent(purposeId,purposeOptions[i].id, false)
                purposeOptions[i].userConsentStatus = "OPT_OUT"
            }
        }
        // The clicked model's status string is set here; the other models were set to OPT_OUT in
        // the loop above.
        purposeOptions[position].userConsentStatus = "OPT_IN"
        // A full rebind is needed so the other rows' radio buttons uncheck, since bindOption
        // goes by selectedPosition.
        notifyDataSetChanged()
    }

    /**
     * Runs after the CheckBox has toggled itself, so isChecked already holds the new state. Each
     * checkbox is independent, and the other options are left untouched.
     */
    private fun onCheckboxClicked(holder: OptionViewHolder, position: Int, view: View?) {
        if (holder.checkBox.isChecked) {
            val purposeId = purposeOptions[position].purposeId
            val customPreferenceId = purposeOptions[position].customPrefId
            dataHandler.updatePurposeConsent(purposeId, purposeOptions[position].id, true)
            purposeOptions[position].userConsentStatus = "OPT_IN"

        } else {
            // Disable consent for purposeId
            val purposeId = purposeOptions[position].purposeId
            val customPreferenceId = purposeOptions[position].customPrefId
            dataHandler.updatePurposeConsent(purposeId, purposeOptions[position].id, false)
            purposeOptions[position].userConsentStatus = "OPT_OUT"
        }
    }

    private val optionType = "customPrefOptionType"


    override fun onUiEvent(eventType: Int) {
        if (eventType == 4) {
            notifyDataSetChanged()
        }
    }


    /**
     * The index comes from holder.adapterPosition, and the click listeners capture that value at
     * bind time.
     */
    private fun bindOption(holder: OptionViewHolder) {
        val position = holder.adapterPosition


        // Set enabled state for the checkbox and radio button
        holder.checkBox.isEnabled = enabled
        holder.radioButton.isEnabled = enabled

        // Show and hide based on the selection type
        if (optionType == "customPrefOptionType") {
            if ("CHECKBOXES" == selectionType) {
                holder.radioButton.visibility = View.GONE
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.text = purposeOptions[position].label

                // Get user consent status from dataHandler
                val customPrefId = purposeOptions[position].id
                val purposeId = purposeOptions[position].purposeId
                // A row is checked only when id, purposeId and customPrefId are all non-null and
                // getConsentStatus returns 1. A null field or any other result leaves it
                // unchecked.
                val consentStatus = customPrefId != null && purposeId != null &&
                        purposeOptions[position].customPrefId != null &&
                        dataHandler.getConsentStatus(customPrefId, purposeId) == 1

                holder.checkBox.isChecked = consentStatus

                // Set listener for checkbox
                setCheckboxListener(holder, position)

            } else if ("BUTTONS" == selectionType) {
                holder.radioButton.text = purposeOptions[position].label
                holder.radioButton.tag = position
                holder.checkBox.visibility = View.GONE
                holder.radioButton.visibility = View.VISIBLE
                // Before any click, the checked state follows stored consent by the same rule as
                // checkboxes. After a click, only the row at selectedPosition is checked.
                if (selectedPosition == -1) {
                    // Set the checked state before assigning a click listener
                    val customPrefId = purposeOptions[position].id
                    val purposeId = purposeOptions[position].purposeId
                    val consentStatus = customPrefId != null && purposeId != null &&
                            purposeOptions[position].customPrefId != null &&
                            dataHandler.getConsentStatus(customPrefId, purposeId) == 1

                    holder.radioButton.isChecked = consentStatus
                } else {
                    holder.radioButton.isChecked = (position == selectedPosition)
                }
            }
            // This listener is attached in both modes. In CHECKBOXES mode the radio button is
            // GONE, so it gets no clicks.
            holder.radioButton.setOnClickListener { view ->
                onOptionClicked(holder, position, view)
            }
        }
    }

    /**
     * Each bind replaces the earlier listener, so a recycled row acts on the position from its
     * latest bind.
     */
    private fun setCheckboxListener(holder: OptionViewHolder, position: Int) {
        holder.checkBox.setOnClickListener { view ->
            onCheckboxClicked(holder, position, view)
        }
    }

    override fun getItemCount(): Int = purposeOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates OptionViewHolder.
        val optionHolder = holder as OptionViewHolder
        bindOption(optionHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutRes.purpose_option_item, parent, false)
        return OptionViewHolder(view)
    }
}
