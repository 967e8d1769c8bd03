/*
 * Stores a flat record of forty values, three string lists and thirty-seven strings, each reached
 * through a setter that assigns its argument and a getter that returns the field unchanged. No
 * method reads or changes another field, so values can be filled in any order and none depends on
 * another. Every value is kept as text, including counts, dates and sizes, so parsing, validation
 * and defaults are left to the code that fills or reads the object.
 */
package com.welrobex.mobile.utils;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * until its setter is called.
 */
public class ScanProductInfoContent {
    /**
     * The three list fields hold whatever List reference the setter was given; the object neither
     * copies nor wraps it.
     */
    private List<String> Image;
    private List<String> QS;
    private List<String> cosmeticList;
    /**
     * Date-like fields are plain strings with no format enforced here, so comparing or ordering
     * them needs parsing by the caller.
     */
    private String FirmValidDate;
    private String ItemPackagingTypeCode;
    private String ItemSpecification;
    private String ItemNetContent;
    private String FirmLoginDate;
    /**
     * Despite the name, arrayOfKeyValue is a single string; any structure inside it is not parsed
     * by this class.
     */
    private String arrayOfKeyValue;
    private String productEx;
    private String ItemDescription;
    /**
     * The count fields are strings too, so a caller must parse them and handle null or non-numeric
     * text itself.
     */
    private String alermCount;
    private String limitedDate;
    private String keepOnRecord;
    /**
     * Size and weight fields carry no unit and no numeric type, so any unit handling belongs to
     * the code that reads them.
     */
    private String ItemWidth;
    private String BrandName;
    private String recallCount;
    private String ItemHeight;
    private String ItemGrossWeight;
    private String qualificationCount;
    private String FirmStatus;
    private String ItemNetWeight;
    private String ItemPackagingMaterialCode;
    private String ItemName;
    private String productFangWei;
    private String FirmContactMan;
    private String ItemDepth;
    private String FirmContactPhone;
    /**
     * diffYearsMonthsDays is stored as given and is not computed from any of the date fields in
     * this class.
     */
    private String diffYearsMonthsDays;
    private String merchantCode;
    private String ItemClassCode;
    private String FirmName;
    private String FirmAddress;
    private String batch;
    /**
     * FirmLogoutDate1 and FirmLogoutDate are separate fields with separate accessors; setting one
     * leaves the other untouched.
     */
    private String FirmLogoutDate1;
    private String honestCount;
    private String productCode;
    private String ItemShortDescription;
    private String FirmLogoutDate;
    private String codeSource;


    /**
     * Like every setter here, accepts null and overwrites the old value without any check.
     */
    public void setFirmValidDate(String FirmValidDate) {
        this.FirmValidDate = FirmValidDate;
    }

    public String getFirmValidDate() {
        return FirmValidDate;
    }

    public void setItemPackagingTypeCode(String ItemPackagingTypeCode) {
        this.ItemPackagingTypeCode = ItemPackagingTypeCode;
    }

    public String getItemPackagingTypeCode() {
        return ItemPackagingTypeCode;
    }

    public void setItemSpecification(String ItemSpecification) {
        this.ItemSpecification = ItemSpecification;
    }

    public String getItemSpecification() {
        return ItemSpecification;
    }

    public void setItemNetContent(String ItemNetContent) {
        this.ItemNetContent = ItemNetContent;
    }

    public String getItemNetContent() {
        return ItemNetContent;
    }

    public void setFirmLoginDate(String FirmLoginDate) {
        this.FirmLoginDate = FirmLoginDate;
    }

    public String getFirmLoginDate() {
        return FirmLoginDate;
    }

    public void setArrayOfKeyValue(String arrayOfKeyValue) {
        this.arrayOfKeyValue = arrayOfKeyValue;
    }

    public String getArrayOfKeyValue() {
        return arrayOfKeyValue;
    }

    public void setProductEx(String productEx) {
        this.productEx = productEx;
    }

    public String getProductEx() {
        return productEx;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImage.
     */
    public void setImage(List<String> Image) {
        this.Image = Image;
    }

    /**
     * Returns the stored list rather than a copy, or null if setImage was never called; changes
     * made through it alter this object's data.
     */
    public List<String> getImage() {
        return Image;
    }

    public void setItemDescription(String ItemDescription) {
        this.ItemDescription = ItemDescription;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setAlermCount(String alermCount) {
        this.alermCount = alermCount;
    }

    public String getAlermCount() {
        return alermCount;
    }

    public void setLimitedDate(String limitedDate) {
        this.limitedDate = limitedDate;
    }

    public String getLimitedDate() {
        return limitedDate;
    }

    public void setKeepOnRecord(String keepOnRecord) {
        this.keepOnRecord = keepOnRecord;
    }

    public String getKeepOnRecord() {
        return keepOnRecord;
    }

    public void setItemWidth(String ItemWidth) {
        this.ItemWidth = ItemWidth;
    }

    public String getItemWidth() {
        return ItemWidth;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setRecallCount(String recallCount) {
        this.recallCount = recallCount;
    }

    public String getRecallCount() {
        return recallCount;
    }

    public void setItemHeight(String ItemHeight) {
        this.ItemHeight = ItemHeight;
    }

    public String getItemHeight() {
        return ItemHeight;
    }

    public void setItemGrossWeight(String ItemGrossWeight) {
        this.ItemGrossWeight = ItemGrossWeight;
    }

    public String getItemGrossWeight() {
        return ItemGrossWeight;
    }

    public void setQualificationCount(String qualificationCount) {
        this.qualificationCount = qualificationCount;
    }

    public String getQualificationCount() {
        return qualificationCount;
    }

    public void setFirmStatus(String FirmStatus) {
        this.FirmStatus = FirmStatus;
    }

    public String getFirmStatus() {
        return FirmStatus;
    }

    public void setItemNetWeight(String ItemNetWeight) {
        this.ItemNetWeight = ItemNetWeight;
    }

    public String getItemNetWeight() {
        return ItemNetWeight;
    }

    public void setItemPackagingMaterialCode(String ItemPackagingMaterialCode) {
        this.ItemPackagingMaterialCode = ItemPackagingMaterialCode;
    }

    public String getItemPackagingMaterialCode() {
        return ItemPackagingMaterialCode;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setProductFangWei(String productFangWei) {
        this.productFangWei = productFangWei;
    }

    public String getProductFangWei() {
        return productFangWei;
    }

    public void setFirmContactMan(String FirmContactMan) {
        this.FirmContactMan = FirmContactMan;
    }

    public String getFirmContactMan() {
        return FirmContactMan;
    }

    public void setItemDepth(String ItemDepth) {
        this.ItemDepth = ItemDepth;
    }

    public String getItemDepth() {
        return ItemDepth;
    }

    public void setFirmContactPhone(String FirmContactPhone) {
        this.FirmContactPhone = FirmContactPhone;
    }

    public String getFirmContactPhone() {
        return FirmContactPhone;
    }

    public void setDiffYearsMonthsDays(String diffYearsMonthsDays) {
        this.diffYearsMonthsDays = diffYearsMonthsDays;
    }

    public String getDiffYearsMonthsDays() {
        return diffYearsMonthsDays;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    /**
     * The QS list is kept exactly as passed, by reference, the same way setImage keeps its list.
     */
    public void setQS(List<String> QS) {
        this.QS = QS;
    }

    public List<String> getQS() {
        return QS;
    }

    public void setItemClassCode(String ItemClassCode) {
        this.ItemClassCode = ItemClassCode;
    }

    public String getItemClassCode() {
        return ItemClassCode;
    }

    public void setFirmName(String FirmName) {
        this.FirmName = FirmName;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmAddress(String FirmAddress) {
        this.FirmAddress = FirmAddress;
    }

    public String getFirmAddress() {
        return FirmAddress;
    }

    /**
     * cosmeticList is kept by reference as passed, so the caller and this object share one list.
     */
    public void setCosmeticList(List<String> cosmeticList) {
        this.cosmeticList = cosmeticList;
    }

    public List<String> getCosmeticList() {
        return cosmeticList;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getBatch() {
        return batch;
    }

    public void setFirmLogoutDate1(String FirmLogoutDate1) {
        this.FirmLogoutDate1 = FirmLogoutDate1;
    }

    public String getFirmLogoutDate1() {
        return FirmLogoutDate1;
    }

    public void setHonestCount(String honestCount) {
        this.honestCount = honestCount;
    }

    public String getHonestCount() {
        return honestCount;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setItemShortDescription(String ItemShortDescription) {
        this.ItemShortDescription = ItemShortDescription;
    }

    public String getItemShortDescription() {
        return ItemShortDescription;
    }

    public void setFirmLogoutDate(String FirmLogoutDate) {
        this.FirmLogoutDate = FirmLogoutDate;
    }

    public String getFirmLogoutDate() {
        return FirmLogoutDate;
    }

    public void setCodeSource(String codeSource) {
        this.codeSource = codeSource;
    }

    public String getCodeSource() {
        return codeSource;
    }
}
