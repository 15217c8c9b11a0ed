/*
 * Carries one print request: a map of print settings, an int receipt type, one customer receipt
 * template and a list of kitchen receipt templates. The setters return the same object, so a
 * request can be built in one chained expression. equals, hashCode and toString all cover the same
 * four fields.
 */
package com.lorbelia.emenu.print.model.param;

import com.lorbelia.emenu.print.model.template.CustomerReceiptTemplate;
import com.lorbelia.emenu.print.model.template.KitchenReceiptTemplate;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 打印参数传递对象
 */

public class PrintParamsDTO implements Serializable {

    /**
     * Fixed at 1, so reading back a serialized instance needs only a compatible class shape, not a
     * computed UID that would change whenever the class is edited.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("打印配置参数")
    private Map<String, Object> params;

    @ApiModelProperty("票据类型")
    private int type;

    @ApiModelProperty("前台小票")
    private CustomerReceiptTemplate customerReceiptTemplate;

    @ApiModelProperty("后厨小票")
    private List<KitchenReceiptTemplate> kitchenReceiptTemplate;

    public Map<String, Object> getParams() {
        return this.params;
    }

    public int getType() {
        return this.type;
    }

    public CustomerReceiptTemplate getCustomerReceiptTemplate() {
        return this.customerReceiptTemplate;
    }

    public List<KitchenReceiptTemplate> getKitchenReceiptTemplate() {
        return this.kitchenReceiptTemplate;
    }

    /**
     * Each setter stores the given reference as is, null included, and returns this, so calls
     * chain, e.g. new PrintParamsDTO().setType(1).setParams(map).
     */
    public PrintParamsDTO setParams(final Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public PrintParamsDTO setType(final int type) {
        this.type = type;
        return this;
    }

    public PrintParamsDTO setCustomerReceiptTemplate(final CustomerReceiptTemplate customerReceiptTemplate) {
        this.customerReceiptTemplate = customerReceiptTemplate;
        return this;
    }

    public PrintParamsDTO setKitchenReceiptTemplate(final List<KitchenReceiptTemplate> kitchenReceiptTemplate) {
        this.kitchenReceiptTemplate = kitchenReceiptTemplate;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrintParamsDTO)) {
            return false;
        }
        final PrintParamsDTO other = (PrintParamsDTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getType() != other.getType()) {
            return false;
        }
        final Object this$params = this.getParams();
        final Object other$params = other.getParams();
        // Null-safe comparison: a null field matches only a null field. Map.equals compares
        // entries whatever their order, while List.equals below compares elements in order, so the
        // same kitchen templates in a different order are not equal.
        if (this$params == null ? other$params != null : !this$params.equals(other$params)) {
            return false;
        }
        final Object this$customerReceiptTemplate = this.getCustomerReceiptTemplate();
        final Object other$customerReceiptTemplate = other.getCustomerReceiptTemplate();
        if (this$customerReceiptTemplate == null ? other$customerReceiptTemplate != null : !this$customerReceiptTemplate.equals(other$customerReceiptTemplate)) {
            return false;
        }
        final Object this$kitchenReceiptTemplate = this.getKitchenReceiptTemplate();
        final Object other$kitchenReceiptTemplate = other.getKitchenReceiptTemplate();
        if (this$kitchenReceiptTemplate == null ? other$kitchenReceiptTemplate != null : !this$kitchenReceiptTemplate.equals(other$kitchenReceiptTemplate)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PrintParamsDTO;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 for
        // null. With type 0 and all three objects null: 59, then 3524, then 207959, then 12269624.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getType();
        final Object $params = this.getParams();
        result = result * PRIME + ($params == null ? 43 : $params.hashCode());
        final Object $customerReceiptTemplate = this.getCustomerReceiptTemplate();
        result = result * PRIME + ($customerReceiptTemplate == null ? 43 : $customerReceiptTemplate.hashCode());
        final Object $kitchenReceiptTemplate = this.getKitchenReceiptTemplate();
        result = result * PRIME + ($kitchenReceiptTemplate == null ? 43 : $kitchenReceiptTemplate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PrintParamsDTO(params=" + this.getParams() + ", type=" + this.getType() + ", customerReceiptTemplate=" + this.getCustomerReceiptTemplate() + ", kitchenReceiptTemplate=" + this.getKitchenReceiptTemplate() + ")";
    }
}
