/*
 * Reduces a list of objects to a single language per sid value. Reflection finds the fields marked
 * with the sid and language annotations on the first element's class. Rows are grouped by the sid
 * value in order of first appearance. Each group keeps the rows of the requested language if it
 * has any, and otherwise those of the first other Language constant, in declaration order, that
 * has rows.
 */
package com.lorbelia.emenu.print.common.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ReflectUtil;

import com.lorbelia.emenu.print.common.annotation.LanguageField;
import com.lorbelia.emenu.print.common.annotation.SidField;
import com.lorbelia.emenu.print.common.enums.Language;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 语言工具类
 */
public class LanguageUtil {

    /**
     * 语言过滤
     *
     * @param list     list
     * @param language 选中的语言
     * @param <T>      T
     * @return 过滤后的结果集
     */
    public static <T> List<T> filterLanguage(List<T> list, Language language) {

        // A null or empty list yields null, not an empty list.
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }

        //先检查有没有加入sid和language注解
        Field sidField = getTargetField(list.get(0).getClass(), SidField.class);

        Field languageField = getTargetField(list.get(0).getClass(), LanguageField.class);

        // Without both annotations nothing is filtered, and the same list instance is returned.
        if (sidField == null || languageField == null) {
            return list;
        }

        //根据sid分组
        LinkedHashMap<String, List<T>> collect = list.stream().collect(Collectors.groupingBy(x -> ReflectUtil.getFieldValue(x, sidField).toString(), LinkedHashMap::new, Collectors.toList()));

        List<T> result = new ArrayList<>();

        for (Map.Entry<String, List<T>> objectListEntry : collect.entrySet()) {

            // A group with a single row is kept whatever its language value.
            if (objectListEntry.getValue().size() == 1) {
                result.addAll(objectListEntry.getValue());
                continue;
            }

            List<T> value = objectListEntry.getValue();
            // Language values are compared as strings with the enum key's toString, so the field
            // must hold the same representation as the key.
            LinkedHashMap<String, List<T>> linkedHashMap = value.stream().collect(Collectors.groupingBy(x -> ReflectUtil.getFieldValue(x, languageField).toString(), LinkedHashMap::new, Collectors.toList()));

            // Example: sid A has rows with keys 1 and 2 and key 2 is requested, so only the key-2
            // rows are kept.
            List<T> tList = linkedHashMap.get(language.getKey().toString());
            if (CollectionUtil.isNotEmpty(tList)) {
                result.addAll(tList);
                continue;
            }

            // If the requested key is absent, the other constants are tried in order. A group
            // whose language values match no Language key is dropped entirely.
            for (Language lang : Language.values()) {
                if (lang != language) {
                    List<T> ts = linkedHashMap.get(lang.getKey().toString());
                    if (CollectionUtil.isNotEmpty(ts)) {
                        result.addAll(ts);
                        break;
                    }
                }
            }

        }

        return result;
    }

    /**
     * Returns the first field, in the order ReflectUtil.getFields lists them, that carries the
     * annotation. Returns null if there is none.
     */
    private static <T, A extends Annotation> Field getTargetField(Class<T> t, Class<A> annotation) {

        Field[] fields = ReflectUtil.getFields(t);
        for (Field field : fields) {
            A fieldAnnotation = field.getAnnotation(annotation);
            if (null != fieldAnnotation) {
                return field;
            }
        }

        return null;
    }
}
