/*
 * Renders a value as a Code 128 barcode image with no quiet zone, black bars on white.
 */
package com.lorbelia.emenu.print.common.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.awt.image.BufferedImage;
import java.util.Collections;

/**
 * 条形码图片（Code 128）
 */
public class GoogleBarCodeUtils {

    /**
     * @param width  每个模块的像素宽度
     * @param height 条形码高度
     */
    public static BufferedImage getBarCode(String value, int width, int height) {
        // A width of 0 asks for the narrowest matrix, one column per module, which the loop below
        // then scales.
        BitMatrix matrix = new Code128Writer().encode(value, BarcodeFormat.CODE_128, 0, height,
                Collections.singletonMap(EncodeHintType.MARGIN, 0));
        BufferedImage image = new BufferedImage(matrix.getWidth() * width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < height; y++) {
                // x / width maps each pixel to its module: with width 2, a 90-module code becomes
                // 180 pixels, and pixel 5 reads module 2.
                image.setRGB(x, y, matrix.get(x / width, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return image;
    }
}
