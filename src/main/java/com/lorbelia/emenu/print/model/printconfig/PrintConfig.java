/*
 * Holds one set of receipt-printing settings, covering customer receipts, kitchen receipts,
 * take-out and confirmation receipts, buzzer, reprint printer, line spacing, font size and amount
 * display. It does so as 18 independent String fields with plain getters and setters. Nothing here
 * validates, defaults or links the settings; the class only stores values and compares them.
 * equals, hashCode and toString each walk all 18 fields in declaration order, so these three
 * methods and the field list must be kept in step when a setting is added or removed.
 */
package com.lorbelia.emenu.print.model.printconfig;

/**
 * Every setting is a String, including those described as on/off switches, so any reading of a
 * value as a flag, number or size is left to the caller. A setting that was never set stays null.
 */
public class PrintConfig {
    //前台小票打印类型
    private String customerReceiptPrintType;

    //前台小票打印语言
    private String customerReceiptPrintLanguage;

    //预点单小票语言
    private String confirmReceiptLanguage;

    //外带打包票语言
    private String takeOutReceiptLanguage;

    //后厨打印样式
    private String kitchenReceiptPrintType;

    //桌号显示位置
    private String kitchenReceiptNumPosition;

    //后厨小票是否倒置打印
    private String kitchenReceiptUpsideDown;

    //前台小票是否显示外带信息
    private String takeOutInfoAtCustomerReceipt;

    //前台小票是否显示加单入座
    private String addSeatAtReceipt;

    //前台小票是否开启蜂鸣提示
    private String openBuzzerHint;

    //前台小票重打、修改打印机
    private String frontReceiptReprintPrinter;

    //是否启用确认单
    private String confirmOrder;

    //是否在选项下换行
    private String optionNewLine;

    //是否显示0元菜品
    private String isShowZeroPriceFood;

    //是否打印退菜
    private String isPrintRefundFood;

    //行高
    private String lineSpacing;

    //前台小票菜品信息字体大小
    private String frontReceiptFoodInfoFontSize;

    //前台小票金额显示方式
    private String printAmountType;


    /**
     * Getters return the stored String unchanged, with no trimming and no default; null means the
     * value was never set or was set to null, so callers must handle null themselves.
     */
    public String getCustomerReceiptPrintType() {
        return customerReceiptPrintType;
    }

    public String getCustomerReceiptPrintLanguage() {
        return customerReceiptPrintLanguage;
    }

    public String getConfirmReceiptLanguage() {
        return confirmReceiptLanguage;
    }

    public String getTakeOutReceiptLanguage() {
        return takeOutReceiptLanguage;
    }

    /**
     * Kitchen-receipt settings are stored separately from customer-receipt settings, and no method
     * here copies one group into the other; each group must be set on its own.
     */
    public String getKitchenReceiptPrintType() {
        return kitchenReceiptPrintType;
    }

    public String getKitchenReceiptNumPosition() {
        return kitchenReceiptNumPosition;
    }

    public String getKitchenReceiptUpsideDown() {
        return kitchenReceiptUpsideDown;
    }

    public String getTakeOutInfoAtCustomerReceipt() {
        return takeOutInfoAtCustomerReceipt;
    }

    public String getAddSeatAtReceipt() {
        return addSeatAtReceipt;
    }

    public String getOpenBuzzerHint() {
        return openBuzzerHint;
    }

    public String getFrontReceiptReprintPrinter() {
        return frontReceiptReprintPrinter;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public String getOptionNewLine() {
        return optionNewLine;
    }

    /**
     * Although the name starts with getIs, this returns a String, not a boolean. Bean-property
     * tools that strip the get prefix see the property as isShowZeroPriceFood, which matches the
     * field name.
     */
    public String getIsShowZeroPriceFood() {
        return isShowZeroPriceFood;
    }

    public String getIsPrintRefundFood() {
        return isPrintRefundFood;
    }

    /**
     * Line spacing and, below, font size are kept as text and never parsed here, so a non-numeric
     * value is accepted and any conversion to a number happens at the caller.
     */
    public String getLineSpacing() {
        return lineSpacing;
    }

    public String getFrontReceiptFoodInfoFontSize() {
        return frontReceiptFoodInfoFontSize;
    }

    public String getPrintAmountType() {
        return printAmountType;
    }

    /**
     * Unlike the chainable setters of PrintParamsDTO, these setters return void, so calls cannot
     * be chained. Each one stores its argument as given, null or empty included, with no checks.
     */
    public void setCustomerReceiptPrintType(final String customerReceiptPrintType) {
        this.customerReceiptPrintType = customerReceiptPrintType;
    }

    public void setCustomerReceiptPrintLanguage(final String customerReceiptPrintLanguage) {
        this.customerReceiptPrintLanguage = customerReceiptPrintLanguage;
    }

    public void setConfirmReceiptLanguage(final String confirmReceiptLanguage) {
        this.confirmReceiptLanguage = confirmReceiptLanguage;
    }

    public void setTakeOutReceiptLanguage(final String takeOutReceiptLanguage) {
        this.takeOutReceiptLanguage = takeOutReceiptLanguage;
    }

    public void setKitchenReceiptPrintType(final String kitchenReceiptPrintType) {
        this.kitchenReceiptPrintType = kitchenReceiptPrintType;
    }

    public void setKitchenReceiptNumPosition(final String kitchenReceiptNumPosition) {
        this.kitchenReceiptNumPosition = kitchenReceiptNumPosition;
    }

    public void setKitchenReceiptUpsideDown(final String kitchenReceiptUpsideDown) {
        this.kitchenReceiptUpsideDown = kitchenReceiptUpsideDown;
    }

    public void setTakeOutInfoAtCustomerReceipt(final String takeOutInfoAtCustomerReceipt) {
        this.takeOutInfoAtCustomerReceipt = takeOutInfoAtCustomerReceipt;
    }

    public void setAddSeatAtReceipt(final String addSeatAtReceipt) {
        this.addSeatAtReceipt = addSeatAtReceipt;
    }

    public void setOpenBuzzerHint(final String openBuzzerHint) {
        this.openBuzzerHint = openBuzzerHint;
    }

    public void setFrontReceiptReprintPrinter(final String frontReceiptReprintPrinter) {
        this.frontReceiptReprintPrinter = frontReceiptReprintPrinter;
    }

    public void setConfirmOrder(final String confirmOrder) {
        this.confirmOrder = confirmOrder;
    }

    public void setOptionNewLine(final String optionNewLine) {
        this.optionNewLine = optionNewLine;
    }

    public void setIsShowZeroPriceFood(final String isShowZeroPriceFood) {
        this.isShowZeroPriceFood = isShowZeroPriceFood;
    }

    public void setIsPrintRefundFood(final String isPrintRefundFood) {
        this.isPrintRefundFood = isPrintRefundFood;
    }

    public void setLineSpacing(final String lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setFrontReceiptFoodInfoFontSize(final String frontReceiptFoodInfoFontSize) {
        this.frontReceiptFoodInfoFontSize = frontReceiptFoodInfoFontSize;
    }

    /**
     * This is the last of the 18 setters; a new setting also needs matching lines in equals,
     * hashCode and toString, or two configs that differ only in that setting will compare equal
     * and print the same.
     */
    public void setPrintAmountType(final String printAmountType) {
        this.printAmountType = printAmountType;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrintConfig)) {
            return false;
        }
        final PrintConfig other = (PrintConfig) o;
        // Asking the other object rather than this keeps equality symmetric when a subclass
        // overrides canEqual to accept only its own type: base.equals(sub) fails here just as
        // sub.equals(base) fails in the subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$customerReceiptPrintType = this.getCustomerReceiptPrintType();
        final Object other$customerReceiptPrintType = other.getCustomerReceiptPrintType();
        // Each field uses the same null-safe rule: null equals only null, otherwise String.equals
        // decides, which is case-sensitive and treats an empty string as different from null.
        if (this$customerReceiptPrintType == null ? other$customerReceiptPrintType != null : !this$customerReceiptPrintType.equals(other$customerReceiptPrintType)) {
            return false;
        }
        final Object this$customerReceiptPrintLanguage = this.getCustomerReceiptPrintLanguage();
        final Object other$customerReceiptPrintLanguage = other.getCustomerReceiptPrintLanguage();
        if (this$customerReceiptPrintLanguage == null ? other$customerReceiptPrintLanguage != null : !this$customerReceiptPrintLanguage.equals(other$customerReceiptPrintLanguage)) {
            return false;
        }
        final Object this$confirmReceiptLanguage = this.getConfirmReceiptLanguage();
        final Object other$confirmReceiptLanguage = other.getConfirmReceiptLanguage();
        if (this$confirmReceiptLanguage == null ? other$confirmReceiptLanguage != null : !this$confirmReceiptLanguage.equals(other$confirmReceiptLanguage)) {
            return false;
        }
        final Object this$takeOutReceiptLanguage = this.getTakeOutReceiptLanguage();
        final Object other$takeOutReceiptLanguage = other.getTakeOutReceiptLanguage();
        if (this$takeOutReceiptLanguage == null ? other$takeOutReceiptLanguage != null : !this$takeOutReceiptLanguage.equals(other$takeOutReceiptLanguage)) {
            return false;
        }
        final Object this$kitchenReceiptPrintType = this.getKitchenReceiptPrintType();
        final Object other$kitchenReceiptPrintType = other.getKitchenReceiptPrintType();
        if (this$kitchenReceiptPrintType == null ? other$kitchenReceiptPrintType != null : !this$kitchenReceiptPrintType.equals(other$kitchenReceiptPrintType)) {
            return false;
        }
        final Object this$kitchenReceiptNumPosition = this.getKitchenReceiptNumPosition();
        final Object other$kitchenReceiptNumPosition = other.getKitchenReceiptNumPosition();
        if (this$kitchenReceiptNumPosition == null ? other$kitchenReceiptNumPosition != null : !this$kitchenReceiptNumPosition.equals(other$kitchenReceiptNumPosition)) {
            return false;
        }
        final Object this$kitchenReceiptUpsideDown = this.getKitchenReceiptUpsideDown();
        final Object other$kitchenReceiptUpsideDown = other.getKitchenReceiptUpsideDown();
        if (this$kitchenReceiptUpsideDown == null ? other$kitchenReceiptUpsideDown != null : !this$kitchenReceiptUpsideDown.equals(other$kitchenReceiptUpsideDown)) {
            return false;
        }
        final Object this$takeOutInfoAtCustomerReceipt = this.getTakeOutInfoAtCustomerReceipt();
        final Object other$takeOutInfoAtCustomerReceipt = other.getTakeOutInfoAtCustomerReceipt();
        if (this$takeOutInfoAtCustomerReceipt == null ? other$takeOutInfoAtCustomerReceipt != null : !this$takeOutInfoAtCustomerReceipt.equals(other$takeOutInfoAtCustomerReceipt)) {
            return false;
        }
        final Object this$addSeatAtReceipt = this.getAddSeatAtReceipt();
        final Object other$addSeatAtReceipt = other.getAddSeatAtReceipt();
        if (this$addSeatAtReceipt == null ? other$addSeatAtReceipt != null : !this$addSeatAtReceipt.equals(other$addSeatAtReceipt)) {
            return false;
        }
        final Object this$openBuzzerHint = this.getOpenBuzzerHint();
        final Object other$openBuzzerHint = other.getOpenBuzzerHint();
        if (this$openBuzzerHint == null ? other$openBuzzerHint != null : !this$openBuzzerHint.equals(other$openBuzzerHint)) {
            return false;
        }
        final Object this$frontReceiptReprintPrinter = this.getFrontReceiptReprintPrinter();
        final Object other$frontReceiptReprintPrinter = other.getFrontReceiptReprintPrinter();
        if (this$frontReceiptReprintPrinter == null ? other$frontReceiptReprintPrinter != null : !this$frontReceiptReprintPrinter.equals(other$frontReceiptReprintPrinter)) {
            return false;
        }
        final Object this$confirmOrder = this.getConfirmOrder();
        final Object other$confirmOrder = other.getConfirmOrder();
        if (this$confirmOrder == null ? other$confirmOrder != null : !this$confirmOrder.equals(other$confirmOrder)) {
            return false;
        }
        final Object this$optionNewLine = this.getOptionNewLine();
        final Object other$optionNewLine = other.getOptionNewLine();
        if (this$optionNewLine == null ? other$optionNewLine != null : !this$optionNewLine.equals(other$optionNewLine)) {
            return false;
        }
        final Object this$isShowZeroPriceFood = this.getIsShowZeroPriceFood();
        final Object other$isShowZeroPriceFood = other.getIsShowZeroPriceFood();
        // Like every field here, a flag-like setting is compared as text, so two values that a
        // caller would read as the same switch state but spell differently are not equal.
        if (this$isShowZeroPriceFood == null ? other$isShowZeroPriceFood != null : !this$isShowZeroPriceFood.equals(other$isShowZeroPriceFood)) {
            return false;
        }
        final Object this$isPrintRefundFood = this.getIsPrintRefundFood();
        final Object other$isPrintRefundFood = other.getIsPrintRefundFood();
        if (this$isPrintRefundFood == null ? other$isPrintRefundFood != null : !this$isPrintRefundFood.equals(other$isPrintRefundFood)) {
            return false;
        }
        final Object this$lineSpacing = this.getLineSpacing();
        final Object other$lineSpacing = other.getLineSpacing();
        if (this$lineSpacing == null ? other$lineSpacing != null : !this$lineSpacing.equals(other$lineSpacing)) {
            return false;
        }
        final Object this$frontReceiptFoodInfoFontSize = this.getFrontReceiptFoodInfoFontSize();
        final Object other$frontReceiptFoodInfoFontSize = other.getFrontReceiptFoodInfoFontSize();
        if (this$frontReceiptFoodInfoFontSize == null ? other$frontReceiptFoodInfoFontSize != null : !this$frontReceiptFoodInfoFontSize.equals(other$frontReceiptFoodInfoFontSize)) {
            return false;
        }
        final Object this$printAmountType = this.getPrintAmountType();
        final Object other$printAmountType = other.getPrintAmountType();
        if (this$printAmountType == null ? other$printAmountType != null : !this$printAmountType.equals(other$printAmountType)) {
            return false;
        }
        // Reached only when all 18 comparisons matched.
        return true;
    }

    /**
     * Subclasses can override this to refuse equality with plain PrintConfig instances; the base
     * version accepts any PrintConfig, subclasses included.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PrintConfig;
    }

    @Override
    public int hashCode() {
        // Folds the same 18 fields that equals compares, in the same order, so configs that are
        // equal always get the same hash. Overflow in the repeated multiply-and-add wraps around
        // silently, and a negative result is normal.
        final int PRIME = 59;
        int result = 1;
        final Object $customerReceiptPrintType = this.getCustomerReceiptPrintType();
        // Null contributes 43 rather than 0, so a null setting is hashed differently from an empty
        // one. With only the first field set: null gives 1*59+43=102, an empty string gives
        // 1*59+0=59, and "A" gives 1*59+65=124.
        result = result * PRIME + ($customerReceiptPrintType == null ? 43 : $customerReceiptPrintType.hashCode());
        final Object $customerReceiptPrintLanguage = this.getCustomerReceiptPrintLanguage();
        // Continuing the "A" example with the second field null: 124*59+43=7359. Every later field
        // multiplies the running value by 59 again, so the position of each field affects the
        // final hash.
        result = result * PRIME + ($customerReceiptPrintLanguage == null ? 43 : $customerReceiptPrintLanguage.hashCode());
        final Object $confirmReceiptLanguage = this.getConfirmReceiptLanguage();
        result = result * PRIME + ($confirmReceiptLanguage == null ? 43 : $confirmReceiptLanguage.hashCode());
        final Object $takeOutReceiptLanguage = this.getTakeOutReceiptLanguage();
        result = result * PRIME + ($takeOutReceiptLanguage == null ? 43 : $takeOutReceiptLanguage.hashCode());
        final Object $kitchenReceiptPrintType = this.getKitchenReceiptPrintType();
        result = result * PRIME + ($kitchenReceiptPrintType == null ? 43 : $kitchenReceiptPrintType.hashCode());
        final Object $kitchenReceiptNumPosition = this.getKitchenReceiptNumPosition();
        result = result * PRIME + ($kitchenReceiptNumPosition == null ? 43 : $kitchenReceiptNumPosition.hashCode());
        final Object $kitchenReceiptUpsideDown = this.getKitchenReceiptUpsideDown();
        result = result * PRIME + ($kitchenReceiptUpsideDown == null ? 43 : $kitchenReceiptUpsideDown.hashCode());
        final Object $takeOutInfoAtCustomerReceipt = this.getTakeOutInfoAtCustomerReceipt();
        result = result * PRIME + ($takeOutInfoAtCustomerReceipt == null ? 43 : $takeOutInfoAtCustomerReceipt.hashCode());
        final Object $addSeatAtReceipt = this.getAddSeatAtReceipt();
        result = result * PRIME + ($addSeatAtReceipt == null ? 43 : $addSeatAtReceipt.hashCode());
        final Object $openBuzzerHint = this.getOpenBuzzerHint();
        result = result * PRIME + ($openBuzzerHint == null ? 43 : $openBuzzerHint.hashCode());
        final Object $frontReceiptReprintPrinter = this.getFrontReceiptReprintPrinter();
        result = result * PRIME + ($frontReceiptReprintPrinter == null ? 43 : $frontReceiptReprintPrinter.hashCode());
        final Object $confirmOrder = this.getConfirmOrder();
        result = result * PRIME + ($confirmOrder == null ? 43 : $confirmOrder.hashCode());
        final Object $optionNewLine = this.getOptionNewLine();
        result = result * PRIME + ($optionNewLine == null ? 43 : $optionNewLine.hashCode());
        final Object $isShowZeroPriceFood = this.getIsShowZeroPriceFood();
        result = result * PRIME + ($isShowZeroPriceFood == null ? 43 : $isShowZeroPriceFood.hashCode());
        final Object $isPrintRefundFood = this.getIsPrintRefundFood();
        result = result * PRIME + ($isPrintRefundFood == null ? 43 : $isPrintRefundFood.hashCode());
        final Object $lineSpacing = this.getLineSpacing();
        result = result * PRIME + ($lineSpacing == null ? 43 : $lineSpacing.hashCode());
        final Object $frontReceiptFoodInfoFontSize = this.getFrontReceiptFoodInfoFontSize();
        result = result * PRIME + ($frontReceiptFoodInfoFontSize == null ? 43 : $frontReceiptFoodInfoFontSize.hashCode());
        final Object $printAmountType = this.getPrintAmountType();
        result = result * PRIME + ($printAmountType == null ? 43 : $printAmountType.hashCode());
        // The hash is recomputed on every call and depends on every field, so changing a setting
        // after using the object as a HashMap key or HashSet element makes it unreachable under
        // its new hash.
        return result;
    }

    @Override
    public String toString() {
        return "PrintConfig(customerReceiptPrintType=" + this.getCustomerReceiptPrintType() + ", customerReceiptPrintLanguage=" + this.getCustomerReceiptPrintLanguage() + ", confirmReceiptLanguage=" + this.getConfirmReceiptLanguage() + ", takeOutReceiptLanguage=" + this.getTakeOutReceiptLanguage() + ", kitchenReceiptPrintType=" + this.getKitchenReceiptPrintType() + ", kitchenReceiptNumPosition=" + this.getKitchenReceiptNumPosition() + ", kitchenReceiptUpsideDown=" + this.getKitchenReceiptUpsideDown() + ", takeOutInfoAtCustomerReceipt=" + this.getTakeOutInfoAtCustomerReceipt() + ", addSeatAtReceipt=" + this.getAddSeatAtReceipt() + ", openBuzzerHint=" + this.getOpenBuzzerHint() + ", frontReceiptReprintPrinter=" + this.getFrontReceiptReprintPrinter() + ", confirmOrder=" + this.getConfirmOrder() + ", optionNewLine=" + this.getOptionNewLine() + ", isShowZeroPriceFood=" + this.getIsShowZeroPriceFood() + ", isPrintRefundFood=" + this.getIsPrintRefundFood() + ", lineSpacing=" + this.getLineSpacing() + ", frontReceiptFoodInfoFontSize=" + this.getFrontReceiptFoodInfoFontSize() + ", printAmountType=" + this.getPrintAmountType() + ")";
    }
}
