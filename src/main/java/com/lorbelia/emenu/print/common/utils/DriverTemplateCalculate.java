/*
 * Computes a receipt's height by running DriverTemplate.printDocument over the elements on a
 * throwaway 1×1 image with zero offsets, and returns its result.
 */
package com.lorbelia.emenu.print.common.utils;

import com.lorbelia.emenu.print.model.template.DriverTemplate;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.dom4j.Element;

/**
 * 驱动打印的小票高度：按 DriverTemplate 的绘制规则排版一遍
 */
public class DriverTemplateCalculate {

    public static float height(List<Element> elements) {
        Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            return new DriverTemplate().printDocument(elements, graphics, 0, 0, 0);
        } finally {
            // Released in finally, even when printDocument throws.
            graphics.dispose();
        }
    }
}
