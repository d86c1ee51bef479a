/*
 * Plain mutable holder for one option of a purpose, keeping its id, label, order, default flag,
 * user consent status, purpose id and custom preference id as strings filled in through the
 * setters.
 */
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

public final class UcPurposesOptionsModel {
    public String id;
    public String label;
    public String order;
    public String isDefault;
    public String userConsentStatus;
    public String purposeId;
    public String customPrefId;
    public final void setId(String id) {
        this.id = id;
    }
    public final void setLabel(String label) {
        this.label = label;
    }
    public final void setOrder(String order) {
        this.order = order;
    }
    public final void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
    public final void setUserConsentStatus(String userConsentStatus) {
        this.userConsentStatus = userConsentStatus;
    }
    public final void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }
    public final void setCustomPrefId(String customPrefId) {
        this.customPrefId = customPrefId;
    }
    @Override
    public final String toString() {
        // Order and isDefault stay raw text and the setters assign without checks, so a null
        // prints as null; canDelete, name, integrationKey, purposeOptionId and purposeTopicId are
        // not fields here and always print the literal 'null'.
        return "OTUCPurposesOptionsModel{id='" + this.id + "', canDelete='null', name='null', integrationKey='null', label='" + this.label + "', order='" + this.order + "', isDefault='" + this.isDefault + "', userConsentStatus='" + this.userConsentStatus + "', purposeOptionId='null', purposeId='" + this.purposeId + "', customPrefId='" + this.customPrefId + "', purposeTopicId='null'}";
    }
}
