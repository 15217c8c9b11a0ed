/*
 * Loads receipt print templates as dom4j XML trees and fills them with order data. loadTemplate
 * parses a file into a root element. fillElement then walks the tree: it drops leaves whose
 * visible expression is not true, writes bound data into label and value attributes, and expands
 * food, kitchenFood and paymentMethod placeholders into one copy per list item. The setAttribute
 * overloads do the writing and treat each existing attribute value as a MessageFormat pattern. The
 * QLExpress runner and context are instance fields that checkExp and fillElement share, so data
 * merged during one fill stays in the context until fillElement clears it.
 */
package com.lorbelia.emenu.print.common.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.TypeReference;
import cn.hutool.core.map.MapUtil;

import com.lorbelia.emenu.print.model.component.FoodOption;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.dto.PaymentMethodDTO;
import com.ql.util.express.DefaultContext;
import com.ql.util.express.ExpressRunner;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.BaseElement;

/**
 * 模板工具类
 *
 */
public class TemplateLoader {

    /**
     * Built with both flags false; only checkExp uses it, to evaluate visible expressions.
     */
    ExpressRunner runner = new ExpressRunner(false, false);
    /**
     * Holds the expression variables; checkExp merges the data map into it, and each fillElement
     * call, including every recursive call, clears it before returning.
     */
    DefaultContext<String, Object> context = new DefaultContext<>();

    /**
     * 加载模板xml
     *
     * @param templateName 模板名称
     * @return 模板的根元素
     */
    public Element loadTemplate(String templateName) {
        // The path is relative to the process working directory, so templates must sit in a
        // print_template folder under the directory the program is started from.
        File template = new File("./print_template/" + templateName);
        // 没有就返回
        if (!template.exists()) {
            return null;
        }
        // 解析xml
        SAXReader saxReader = new SAXReader();
        try (FileInputStream fileInputStream = new FileInputStream(template)) {
            // 不解析外部实体
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = saxReader.read(fileInputStream);
            // get root element
            return document.getRootElement();
        } catch (Exception e) {
            // Any read or parse failure is printed and falls through to the null return, so
            // callers get null both for a missing file and for an unreadable one.
            e.printStackTrace();
            System.err.println("template is null");
        }
        return null;
    }

    public List<Element> fillElement(List<Element> elements, Map<String, Object> data) {
        // An explicit iterator lets a hidden leaf be removed from the list being walked without
        // skipping the element after it.
        for (Iterator<Element> iterator = elements.iterator(); iterator.hasNext(); ) {
            Element element = iterator.next();
            // Only leaves are processed; an element with children is only descended into, so
            // attributes on container elements are read by the branches below but never filled
            // here.
            if (CollectionUtil.isNotEmpty(element.elements())) {
                fillElement(element.elements(), data);
            } else {
                // 判断是否符合visible条件
                if (element.attribute("visible") != null) {
                    String exp = element.attribute("visible").getValue();
                    // An expression that throws or yields anything other than Boolean true hides
                    // the element, so a typo in visible removes the line rather than showing it.
                    if (!checkExp(exp, data)) {
                        iterator.remove();
                        continue;
                    }
                }
                if ("group".equals(element.getName()) || "text".equals(element.getName())
                        || "fixedText".equals(element.getName()) || "columns".equals(element.getName())
                        || "barCode".equals(element.getName())) {
                    // 绑定属性
                    if (element.attribute("bindLabel") != null) {
                        String key = element.attribute("bindLabel").getValue();
                        // A key missing from data gives null, which setAttribute ignores, leaving
                        // the raw pattern in the attribute.
                        Object o = data.get(key);
                        setAttribute(element, "label", o);
                    }
                    if (element.attribute("bindValue") != null) {
                        String key = element.attribute("bindValue").getValue();
                        Object o = data.get(key);
                        setAttribute(element, "value", o);
                    }
                }
                if ("food".equals(element.getName())) {
                    // 获取食物数据
                    Element parent = element.getParent();
                    Attribute filter = parent.attribute("filter");
                    // The food element's parent must carry a bind attribute naming the data key of
                    // a List<PrintFood>, plus the takeaway attribute that dealWithPrintFood reads.
                    String foods = parent.attribute("bind").getValue();
                    List<PrintFood> printFoods = MapUtil.get(data, foods, new TypeReference<List<PrintFood>>() {
                    });
                    for (PrintFood printFood : printFoods) {
                        // 过滤价格等于filter值的食物
                        if (filter != null && printFood.getPrice().equals(filter.getValue())) {
                            continue;
                        }
                        Element newElement = clone(element);
                        // The clone has no parent yet, so a zero price is still formatted instead
                        // of making the BigDecimal overload detach it.
                        setAttribute(newElement, "price", new BigDecimal(printFood.getPrice()));
                        dealWithPrintFood(parent, newElement, printFood);
                    }
                    // The template element is removed after its copies are added, so only the
                    // filled copies remain.
                    parent.remove(element);
                }
                if ("kitchenFood".equals(element.getName())) {
                    // Unlike food, the list always comes from the fixed printFoods key, and no
                    // price filter applies.
                    List<PrintFood> printFoods = MapUtil.get(data, "printFoods", new TypeReference<List<PrintFood>>() {
                    });
                    Element parent = element.getParent();
                    for (PrintFood printFood : printFoods) {
                        Element newElement = clone(element);
                        setAttribute(newElement, "price", new BigDecimal(printFood.getPrice()));
                        dealWithPrintFood(parent, newElement, printFood);
                    }
                    parent.remove(element);
                }
                if ("paymentMethod".equals(element.getName())) {
                    Element parent = element.getParent();
                    List<PaymentMethodDTO> paymentMethodDTOS = MapUtil.get(data, "paymentMethodDTOS", new TypeReference<List<PaymentMethodDTO>>() {
                    });
                    // An empty or missing list only drops the placeholder, so no payment lines
                    // print.
                    if (CollectionUtil.isNotEmpty(paymentMethodDTOS)) {
                        if (element.attribute("bindLabel") != null && element.attribute("bindValue") != null) {
                            String bindLabel = element.attribute("bindLabel").getValue();
                            String bindValue = element.attribute("bindValue").getValue();
                            for (PaymentMethodDTO paymentMethodDTO : paymentMethodDTOS) {
                                // Each DTO becomes a property map, so bindLabel and bindValue can
                                // name any of its properties.
                                Map<String, Object> stringObjectMap = BeanUtil.beanToMap(paymentMethodDTO);
                                // Built like clone, with attributes only, so each copy starts from
                                // the template's label and value patterns.
                                Element newElement = new BaseElement(element.getName());
                                element.attributes().forEach(x -> {
                                    newElement.addAttribute(x.getName(), x.getValue());
                                });
                                // 设置
                                setAttribute(newElement, "label", stringObjectMap.get(bindLabel));
                                setAttribute(newElement, "value", stringObjectMap.get(bindValue));
                                parent.add(newElement);
                            }
                        }
                        parent.remove(element);
                    } else {
                        parent.remove(element);
                    }
                }
            }
        }
        context.clear();
        return elements;
    }

    /**
     * Copies only the name and attributes into a new detached element; children and text are not
     * carried over.
     */
    public static Element clone(Element source) {
        Element newElement = new BaseElement(source.getName());
        source.attributes().forEach(x -> {
            newElement.addAttribute(x.getName(), x.getValue());
        });
        return newElement;
    }

    public static void dealWithPrintFood(Element parent, Element newElement, PrintFood printFood) {
        setAttribute(newElement, "name", printFood.getFoodName());
        // The prefix for the quantity is takeaway by default and canteenFlag when
        // getShiYongFangShi() returns 2; the parent must carry whichever one is read.
        String flag = parent.attribute("takeaway").getValue();
        if (printFood.getShiYongFangShi() == 2) {
            flag = parent.attribute("canteenFlag").getValue();
        }
        // 退菜加一个字体的颜色
        if (Integer.parseInt(printFood.getNum()) < 0 && newElement.attribute("color") == null) {
            newElement.addAttribute("color", "whiteOnBlack");
        }
        // Example: flag "x" and num "-1" give the data "x-1", which a num pattern of {0} renders
        // as x-1.
        setAttribute(newElement, "num", flag + printFood.getNum());
        if (StringUtils.isNotBlank(printFood.getRemark())) {
            setAttribute(newElement, "remark", printFood.getRemark());
        } else {
            // A blank remark empties the pattern, so the template element must define a remark
            // attribute or this call throws.
            newElement.attribute("remark").setValue("");
        }
        if (CollectionUtil.isNotEmpty(printFood.getFoodOptions())) {
            // Option names are joined with commas, so the options Large and Spicy give
            // Large,Spicy.
            String optionData = StringUtils.join(printFood.getFoodOptions().stream().map(FoodOption::getOptionName).collect(Collectors.toList()), ",");
            newElement.addAttribute("optionData", optionData);
        }
        parent.add(newElement);
    }

    public boolean checkExp(String expression, Map<String, Object> data) {
        // Keys from earlier calls stay in the shared context until fillElement clears it.
        context.putAll(data);
        try {
            Object execute = runner.execute(expression, context, null, false, false);
            // Only a real Boolean true counts; a numeric or string result counts as false.
            return (execute instanceof Boolean) && (boolean) execute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 校验属性值是否相等
     * @param element 元素
     * @param attribute 属性
     * @param checkValue 校验值
     * @return 属性存在且等于校验值时返回true
     */
    public static boolean checkPropertyEquals(Element element, String attribute, String checkValue) {
        // 没有元素或属性名直接跳过
        if (element == null || StringUtils.isEmpty(attribute)) {
            return false;
        }
        Attribute attr = element.attribute(attribute);
        if (attr == null) {
            return false;
        }
        // Exact, case-sensitive match; a null checkValue gives false.
        return attr.getValue().equals(checkValue);
    }

    /**
     * 设置属性值
     * @param element 元素
     * @param attribute 属性
     * @param object 设置对象
     * @return void
     */
    public static void setAttribute(Element element, String attribute, Object object) {
        // Dispatches on the runtime type; null and any other type, such as Double, are ignored and
        // leave the attribute unchanged.
        if (object instanceof String) {
            // This resolves to the single-String overload, not the varargs one, because Java
            // prefers a fixed-arity match.
            setAttribute(element, attribute, (String) object);
        }
        if (object instanceof BigDecimal) {
            setAttribute(element, attribute, (BigDecimal) object);
        }

        if  (object instanceof Integer){
            setAttribute(element,attribute,(Integer)object);
        }
        if (object instanceof Date) {
            setAttribute(element, attribute, (Date) object);
        }
        if(object instanceof Long){
            // Long is passed as its decimal string, so it is not number-formatted with digit
            // grouping.
            setAttribute(element,attribute,object.toString());
        }
    }

    /**
     * 设置属性值
     *
     * @param element   元素
     * @param attribute 属性
     * @param data      参数数据
     */
    public static void setAttribute(Element element, String attribute, String data) {
        // If the attribute is absent, there is nothing to fill.
        Attribute attr = element.attribute(attribute);
        if (attr != null) {
            String format;
            if (StringUtils.isNotBlank(data)) {
                try {
                    // The attribute value is the pattern: 'Table {0}' with 'A3' gives 'Table A3';
                    // a malformed pattern falls back to the raw data.
                    format = MessageFormat.format(attr.getValue(), data);
                } catch (Exception e) {
                    format = data;
                }
            } else {
                format = "";
            }
            attr.setValue(format);
        }
    }

    /**
     * 设置属性值
     *
     * @param element   元素
     * @param attribute 属性
     * @param data      实参
     */
    public static void setAttribute(Element element, String attribute, String... data) {
        Attribute attr = element.attribute(attribute);
        if (attr != null) {
            String format;
            try {
                format = MessageFormat.format(attr.getValue(), data);
            } catch (Exception e) {
                // The fallback shows all the arguments, for example [a, b].
                format = Arrays.toString(data);
            }
            attr.setValue(format);
        }
    }


    public static Font getCurrentFont(Element element) {
        // 属性配置取默认值
        int sysFontSizeValue = 10;
        // 字体样式
        int styleValue = Font.BOLD;
        // 字体
        String fontNameValue = "微软雅黑";
        // 解析属性值
        Attribute sysFontSize = element.attribute("sysFontSize");
        // style is parsed as a java.awt.Font style int (0 plain, 1 bold, 2 italic, 3 both); a
        // non-numeric value throws NumberFormatException.
        Attribute style = element.attribute("style");
        Attribute fontName = element.attribute("fontName");
        if (sysFontSize != null) {
            sysFontSizeValue = Integer.parseInt(sysFontSize.getValue());
        }
        if (style != null) {
            styleValue = Integer.parseInt(style.getValue());
        }
        if (fontName != null) {
            fontNameValue = fontName.getValue();
        }
        return new Font(fontNameValue, styleValue, sysFontSizeValue);
    }

    public static void setAttribute(Element element, String attribute, Integer data) {
        Attribute attr = element.attribute(attribute);
        if (attr != null) {
            String format;
            try {
                // MessageFormat formats the number with the default locale's number format, so
                // 12345 may come out as 12,345.
                format = MessageFormat.format(attr.getValue(), data);
            } catch (Exception e) {
                format = data.toString();
            }
            attr.setValue(format);
        }
    }

    /**
     * 设置数值的属性值
     *
     * @param element
     * @param attribute
     * @param data
     */
    public static void setAttribute(Element element, String attribute, BigDecimal data) {
        Attribute attr = element.attribute(attribute);
        // Null removes the element whatever its name, while zero removes it only for group
        // elements. Removal needs a parent, so detached elements such as fresh clones are kept.
        if (data == null || ("group".equals(element.getName()) && data.compareTo(BigDecimal.ZERO) == 0)) {
            // 没有值或group的数值为0 时删除该元素
            Element parent = element.getParent();
            if (parent != null) {
                parent.remove(element);
            }
        } else {
            if (attr != null) {
                // 数值为0 并且父元素不是kitchenFood 就直接删除
                if (data.compareTo(BigDecimal.ZERO) == 0 && element.getParent() != null && !"kitchenFood".equals(element.getParent().getName())) {
                    element.getParent().remove(element);
                }
                String format = MessageFormat.format(attr.getValue(), data);
                attr.setValue(format);
            }
        }
    }

    public static void setAttribute(Element element, String attribute, Date data) {
        Attribute attr = element.attribute(attribute);
        if (attr != null && data != null) {
            // A plain {0} uses MessageFormat's default date and time style; the pattern can choose
            // another, such as {0,date,yyyy-MM-dd}.
            String format = MessageFormat.format(attr.getValue(), data);
            attr.setValue(format);
        }
    }

}
