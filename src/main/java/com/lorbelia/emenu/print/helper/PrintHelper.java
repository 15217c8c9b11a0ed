/*
 * Drives ESC/POS receipt printers. connectPrinter opens a TCP socket (LAN) or an OS print service
 * (SYS) from a PiaodaFenleiDTO and returns a PrintHelper whose printerStatus is "successful" or
 * "fail". The helper extends EscPos, so each print method writes styled, charset-encoded bytes to
 * that stream and returns this for chaining. Line layout counts bytes in charsetName, not
 * characters, against length, the bytes per line. printDocument walks template XML elements and
 * lays out text, foods, labels and barcodes, sharing one Style across sibling nodes; close
 * releases the stream and any socket.
 */
package com.lorbelia.emenu.print.helper;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.io.IoUtil;

import com.lorbelia.emenu.print.common.exception.CommonException;
import com.lorbelia.emenu.print.common.utils.BigDecimalFormatUtil;
import com.lorbelia.emenu.print.common.utils.GoogleBarCodeUtils;
import com.lorbelia.emenu.print.common.utils.TemplateLoader;
import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTip;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.printconfig.PrintConfig;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.image.BitImageWrapper;
import com.github.anastaciocintra.escpos.image.Bitonal;
import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImageImpl;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.github.anastaciocintra.output.PrinterOutputStream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.PrintService;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reuses the inherited write, writeLF, feed, charsetName and outputStream of EscPos, and adds raw
 * ESC sequences and byte-width layout on top.
 */
public class PrintHelper extends EscPos {

    private static final Logger log = LoggerFactory.getLogger(PrintHelper.class);
    /**
     * Default encoding when the DTO names none; GB18030 stores CJK characters in more than one
     * byte, which is why every width below is measured with getBytes instead of String.length.
     */
    private static final String CHAR_SET = "GB18030";

    /**
     * Set to "successful" or "fail" by connectPrinter; a "fail" helper built by the no-argument
     * constructor has no output stream behind it.
     */
    private String printerStatus;

    /**
     * Printable bytes per line: 48 for the "80" paper type, 32 otherwise. Set on LAN connect,
     * recomputed by printDocument for each leaf node and halved there for double-width text; a SYS
     * connection leaves it 0 until printDocument runs.
     */
    private int length;

    /**
     * ip and port are filled only through their setters and are read by the two log lines that
     * report a failed write.
     */
    private String ip;

    private Integer port;

    /**
     * The LAN socket whose output stream backs this EscPos; kept so close can shut it after the
     * stream.
     */
    private Socket socket;

    private String printerName;

    /**
     * Connection settings; printDocument reads its paper type on every leaf node, so it must be
     * set before a template is printed.
     */
    private PiaodaFenleiDTO dto;

    /**
     * 对齐方式
     */
    public static class Align {
        /** 居中对齐 */
        public static final String CENTER = "center";
        /** 左对齐 */
        public static final String LEFT = "left";
        /** 右对齐 */
        public static final String RIGHT = "right";

        /**
         * Label at the left edge, value pushed to the right edge with spaces; also the fallback of
         * the align switch in printLabel.
         */
        public static final String ALIGN_BOTH_SIDE = "alignBothSide";

        /**
         * Label at the left, value placed after half of the remaining gap.
         */
        public static final String ALIGN_LABEL_LEFT_VALUE_CENTER = "alignLabelLeftValueCenter";

        /**
         * Label after half of the gap, value filled out to the right edge.
         */
        public static final String ALIGN_LABEL_CENTER_VALUE_RIGHT = "alignLabelCenterValueRight";

    }


    /**
     * Wraps the stream the bytes go to: the socket stream for LAN, a PrinterOutputStream for SYS.
     */
    protected PrintHelper(OutputStream outputStream) {
        super(outputStream);
    }

    /**
     * Gives a helper with no output stream, used for the "fail" results of connectPrinter; close
     * skips the stream when it is null.
     */
    protected PrintHelper() {
        super(null);
    }
    
    /**
     * 连接打印机
     * @param dto 打印机配置
     */
    public static PrintHelper connectPrinter(PiaodaFenleiDTO dto) {
        // A null dto is rejected at once; connection failures on the LAN and SYS paths are
        // reported through printerStatus instead of being thrown.
        if (dto == null) {
            throw new CommonException("printer is empty");
        }
        PrintHelper printHelper = null;
        // The DTO's encoding wins when it is not blank; otherwise GB18030 is used.
        String coding = CHAR_SET;
        if (StringUtils.isNotBlank(dto.getZiFuBianMa())) {
            coding = dto.getZiFuBianMa();
        }
        // 网口打印机
        if ("LAN".equals(dto.getLianJieFangShi())) {
            // Keep-alive and no Nagle delay, and reads time out after 30 seconds. The port is
            // text, so a non-numeric value throws NumberFormatException, which the catch below
            // turns into a "fail" helper.
            Socket socket = new Socket();
            try {
                log.debug("连接打印机ip:{} 端口号:{}",dto.getIp(),dto.getDuanKouHao()); 
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
                socket.setSoTimeout(30000);
                socket.connect(new InetSocketAddress(dto.getIp(), Integer.parseInt(dto.getDuanKouHao())));
                printHelper = new PrintHelper(socket.getOutputStream());
                // 80系列小票是48个字符，58系列小票是32个字符
                int length = "80".equals(dto.getPiaoJuLeiXing()) ? 48 : 32;
                printHelper.setLength(length);
                printHelper.setCharsetName(coding);
                // Status becomes "successful" only once connect has returned; initializePrinter
                // sends the reset after the charset is chosen.
                if (socket.isConnected()) {
                    printHelper.setPrinterStatus("successful");
                }
                printHelper.initializePrinter();
            } catch (Exception e) {
                // Any failure (unknown host, refused, timeout, bad port) closes the socket and
                // returns a stream-less "fail" helper that still carries the dto.
                log.error("连接异常:{}--{}--{}", e.getMessage(),dto.getIp(),dto.getDuanKouHao());
                IoUtil.close(socket);
                printHelper = new PrintHelper();
                printHelper.setDto(dto);
                printHelper.setPrinterStatus("fail");
                printHelper.close();
                return printHelper;
            }
            printHelper.setDto(dto);
            printHelper.setSocket(socket);
            return printHelper;
        }
        // 驱动打印机
        else if ("SYS".equals(dto.getLianJieFangShi())) {
            // The first ';'-separated field of beiZhu is the OS printer name; the service is used
            // only when that exact name appears in the installed list, otherwise the result is
            // "fail".
            String[] split = dto.getBeiZhu().split(";");
            PrintService printService = Arrays.asList(PrinterOutputStream.getListPrintServicesNames()).contains(split[0]) ? PrinterOutputStream.getPrintServiceByName(split[0]) : null;
            if (printService != null) {
                try {
                    // Unlike the LAN path, no line length is set here, so it stays 0 until
                    // printDocument derives it from the dto.
                    printHelper = new PrintHelper(new PrinterOutputStream(printService));
                    printHelper.setCharsetName(coding);
                    printHelper.setDto(dto);
                    printHelper.setPrinterStatus("successful");
                    printHelper.initializePrinter();
                } catch (IOException e) {
                    log.error("driver print init error:{}", e.getMessage());
                    printHelper = new PrintHelper();
                    printHelper.setDto(dto);
                    printHelper.setPrinterStatus("fail");
                }
            } else {
                printHelper = new PrintHelper();
                printHelper.setCharsetName(coding);
                printHelper.setDto(dto);
                printHelper.setPrinterStatus("fail");
            }
            return printHelper;
        }
        // Any other connection type gets a "fail" helper with no dto, charset or length.
        printHelper = new PrintHelper();
        printHelper.printerStatus = "fail";
        return printHelper;
    }

    /**
     * 定位
     */
    protected PrintHelper setAbsolutePosition(int nL, int nH) throws IOException {
        // ESC $ nL nH sets the absolute horizontal position to nL + nH × 256 motion units from the
        // line start.
        write(ESC).write('$').write(nL).write(nH);
        return this;
    }

    /**
     * 相对定位
     */
    protected PrintHelper setRelativePosition(int nL, int nH) throws IOException {
        // ESC \ nL nH moves the print position by nL + nH × 256 motion units from where it is now.
        write(ESC).write('\\').write(nL).write(nH);
        return this;
    }

    /**
     * 鸣叫提示
     * 
     * @param count 鸣叫次数
     * @param time 每次鸣叫时长
     */
    public PrintHelper buzzerHint(int count, int time) throws IOException {
        // ESC B with count and time sent as single raw bytes; their effect depends on the printer
        // model.
        write(ESC).write('B').write(count).write(time);
        return this;
    }

    /**
     * 倒置
     * 
     */
    public PrintHelper upsideDown() throws IOException {
        // ESC { 1 turns upside-down printing on for what follows; printDocument's upsideDown flag
        // reorders remarks and options to suit.
        write(ESC).write('{').write(0x01);
        return this;
    }

    /**
     * 取消倒置
     */
    public PrintHelper cancelUpsideDown() throws IOException {
        write(ESC).write('{').write(0x00);
        return this;
    }

    /**
     * ESC p on drawer pin 0; the two arguments go out as the on and off pulse times, one byte
     * each.
     */
    public PrintHelper openCashBox(int notClosingTime,int closingTime) throws IOException {
        write(ESC).write('p').write(0).write(notClosingTime).write(closingTime);
        return this;
    }

   
    /**
     * Writes the text with a line feed, then feeds blankLine more lines when it is not zero.
     */
    public PrintHelper printText(String text, Style style, Integer blankLine) throws IOException {
        writeLF(style, text);
        if (blankLine != 0) {
            feed(blankLine);
        }
        return this;
    }

    /**
     * Swallows and logs IOException so template printing carries on after a failed write;
     * printDocument prints all its text through this overload.
     */
    public PrintHelper printText(String text, Style style) {
        try {
            writeLF(style, text);
        } catch (IOException e) {
           log.info("发生异常移除打印机:{},port:{}", ip, port);
        }
        return this;
    }

    /**
     * Uses the title's own style or its default, prints one line, then any blank lines it asks
     * for.
     */
    public PrintHelper printTitle(PrintTitle printTitle) throws IOException {
        Style style = printTitle.getStyle() == null ? printTitle.defaultStyle() : printTitle.getStyle();
        writeLF(style, printTitle.getTitle());
        if (printTitle.getBlankLine() != 0) {
            feed(printTitle.getBlankLine());
        }
        return this;
    }

    /**
     * Same pattern as printTitle, for the address line.
     */
    public PrintHelper printAddress(PrintAddress printAddress) throws IOException {
        Style style = printAddress.getStyle() == null ? printAddress.defaultStyle() : printAddress.getStyle();
        writeLF(style, printAddress.getAddress());
        if (printAddress.getBlankLine() != 0) {
            feed(printAddress.getBlankLine());
        }
        return this;
    }

    /**
     * Same pattern as printTitle, for the phone line.
     */
    public PrintHelper printTel(PrintTel printTel) throws IOException {
        Style style = printTel.getStyle() == null ? printTel.defaultStyle() : printTel.getStyle();
        writeLF(style, printTel.getTel());
        if (printTel.getBlankLine() != 0) {
            feed(printTel.getBlankLine());
        }
        return this;
    }

    /**
     * Builds the name, quantity and price line with calculateFoodText using the given encoding,
     * then feeds the item's blankLine.
     */
    public PrintHelper printFood(PrintFood printFood, String encode) throws IOException {
        Style style = printFood.getStyle() == null ? printFood.defaultStyle() : printFood.getStyle();
        String text = calculateFoodText(printFood, encode);
        printText(text, style, printFood.getBlankLine());
        return this;
    }

    public PrintHelper printFood(PrintFood printFood, PrintConfig printConfig) throws IOException {
        Style style = printFood.getStyle() == null ? printFood.defaultStyle() : printFood.getStyle();
       
        String lineSpace = StringUtils.isNotBlank(printConfig.getLineSpacing()) ? printConfig.getLineSpacing() : "0";
        String frontReceiptFoodInfoFontSize = StringUtils.isNotBlank(printConfig.getFrontReceiptFoodInfoFontSize())
                ? printConfig.getFrontReceiptFoodInfoFontSize()
                : "0";
        // "0" gives width 1 height 2, "1" width 1 height 3, "2" width 2 height 3, and any other
        // value 1 × 1. The chosen style object is changed in place.
        switch (frontReceiptFoodInfoFontSize) {
        case "0":
            // 普通
            style.setFontSize(Style.FontSize._1, Style.FontSize._2);
            break;
        case "1":
            // 大号字
            style.setFontSize(Style.FontSize._1, Style.FontSize._3);
            break;
        case "2":
            // 超大号字
            style.setFontSize(Style.FontSize._2, Style.FontSize._3);
            break;
        default:
            style.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        // num must parse as an int; a negative quantity prints reversed, white on black.
        if (Integer.parseInt(printFood.getNum()) < 0) {
            style.setColorMode(Style.ColorMode.WhiteOnBlack);
        } else {
            style.setColorMode(Style.ColorMode.BlackOnWhite_Default);
        }
        // Uses the inherited charsetName, not a passed encoding, to measure the line.
        String text = calculateFoodText(printFood, charsetName);
        printText(text, style, 0);
        if (StringUtils.isNotBlank(printFood.getRemark())) {
            printText("注:" + printFood.getRemark(), style);
        }
        // 口味
        if (StringUtils.isNotBlank(printFood.getOptionName())) {
            String[] optionNames = printFood.getOptionName().split(",");
            // "0" prints each option on its own line and skips blanks, so "Hot,,Large" gives " --
            // Hot" and " -- Large"; any other value prints the whole string once after " --".
            if ("0".equals(printConfig.getOptionNewLine())) { // 口味是否换行显示
                for (String optionName : optionNames) {
                    if (StringUtils.isBlank(optionName)) {
                        continue;
                    }
                    printText(" -- " + optionName, style);
                }
            } else {
                printText(" --" + printFood.getOptionName(), style);
            }
        }

        // lineSpace must be numeric; that many lines are fed after the item.
        if (!"0".equals(lineSpace)) {
            feed(Integer.parseInt(lineSpace));
        }

        return this;
    }

    /**
     * Pads the name to a name-and-quantity column of 35 bytes (48-byte paper) or 23 (any other
     * width), then pads the price to the right edge. An encoding failure is only logged and leaves
     * spaceNum 0.
     */
    public String calculateFoodText(PrintFood printFood, String encode) {
        int length = getLength() == 48 ? 35 : 23;
        String text = "";
        int spaceNum = 0;
        try {
            spaceNum = length - (printFood.getFoodName().getBytes(encode).length
                    + printFood.getNum().getBytes(encode).length + 2);
        } catch (UnsupportedEncodingException e) {
            log.error("UnsupportedEncodingException:{}", e.getMessage());
        }
        // shiYongFangShi 1 marks the quantity with "※ ", anything else with "×". With width 48,
        // name "Rice" (4 bytes) and num "2": spaceNum = 35 − (4 + 1 + 2) = 28, and the GB18030 "×"
        // takes two bytes, giving 35 bytes.
        text = text.concat(printFood.getFoodName()).concat(generateSpace(spaceNum))
                .concat(printFood.getShiYongFangShi() == 1 ? "※ " : "×").concat(printFood.getNum());
        // A price without a comma is parsed as a BigDecimal, reformatted and written back into
        // printFood; a non-numeric price throws NumberFormatException. A price with a comma is
        // used as it is.
        if (!printFood.getPrice().contains(",")) {
            printFood.setPrice(BigDecimalFormatUtil.format(new BigDecimal(printFood.getPrice())));
        }
        try {
            // Continuing the example with price "12.00": 48 − 35 − 5 − 2 = 6 spaces, then the
            // two-byte "￥" and the price, 48 bytes in all. A negative count adds no spaces.
            text = text.concat(generateSpace(getLength() - text.getBytes(encode).length
                    - printFood.getPrice().getBytes(encode).length - 2)).concat("￥").concat(printFood.getPrice());
        } catch (UnsupportedEncodingException e) {
            log.error("UnsupportedEncodingException:{}", e.getMessage());
        }
        return text;
    }

    /**
     * 按模板节点打印
     * 
     * @param xmlNodes
     */
    public PrintHelper printDocument(List<Element> xmlNodes, boolean upsideDown) {
        // One Style serves every sibling node, so size, bold, justification and colour set by one
        // node carry into the next unless changed; each recursion starts a fresh Style.
        Style style = new Style();
        for (Element xmlNode : xmlNodes) {
            // 存在子节点
            if (CollectionUtil.isNotEmpty(xmlNode.elements())) {
                // A row element is skipped together with all its children.
                if ("row".equals(xmlNode.getName())) {
                    continue;
                }
                // A parent with lineSpace feeds that many lines before its children; a parent
                // without it gets a dashed separator instead.
                if (xmlNode.attribute("lineSpace") != null) {
                    try {
                        feed(Integer.parseInt(xmlNode.attribute("lineSpace").getValue()));
                    } catch (Exception e) {
                        log.error("groups feed error:{}", e.getMessage());
                    }
                } else {
                    drawLine();
                }
                // Children are printed recursively with the same upsideDown flag.
                printDocument(xmlNode.elements(), upsideDown);
                continue;
            }
            // A groups element without children prints nothing.
            if ("groups".equals(xmlNode.getName())) {
                continue;
            }
            // 行间距
            Attribute lineSpaceNode = xmlNode.attribute("lineSpace");
            /* 条形码*/
            if ("barCode".equals(xmlNode.getName())) {
                // Barcode defaults are module width 2 and height 40. Only "center" and "right"
                // change the justification. The image is made bitonal at threshold 127, and
                // nothing is printed when value is absent.
                Attribute widthNode = xmlNode.attribute("width");
                Attribute heightNode = xmlNode.attribute("height");
                Attribute valueNode = xmlNode.attribute("value");
                Attribute alignNode = xmlNode.attribute("align");
                BitImageWrapper imageWrapper = new BitImageWrapper();
                int width = 2;
                if (widthNode != null) {
                    width = Integer.parseInt(widthNode.getValue());
                }
                int height = 40;
                if (heightNode != null) {
                    height = Integer.parseInt(heightNode.getValue());
                }
                if (alignNode != null && "center".equals(alignNode.getValue())) {
                    imageWrapper.setJustification(Justification.Center);
                }
                if (alignNode != null && "right".equals(alignNode.getValue())) {
                    imageWrapper.setJustification(Justification.Right);
                }
                if (valueNode != null) {
                    BufferedImage image = GoogleBarCodeUtils.getBarCode(valueNode.getValue(), width, height);
                    Bitonal algorithm = new BitonalThreshold(127);
                    EscPosImage escposImage = new EscPosImage(new CoffeeImageImpl(image), algorithm);
                    imageWrapper.setMode(BitImageWrapper.BitImageMode._8DotDoubleDensity);
                    try {
                        write(imageWrapper, escposImage);
                    } catch (IOException e) {
                        log.error("barCode error:{}", e.getMessage());
                    }
                    feed(lineSpaceNode);
                }
                continue;
            }
            // Every other leaf must carry fontSize, style and align, all numeric except align, or
            // getValue and parseInt throw.
            String fontSize = xmlNode.attribute("fontSize").getValue();
            String fontStyle = xmlNode.attribute("style").getValue();
            String align = xmlNode.attribute("align").getValue();
            int fontSizeValue = Integer.parseInt(fontSize);
            int fontStyleValue = Integer.parseInt(fontStyle);
            // Line width is reset from the paper type on every leaf, so the halving below affects
            // only this node.
            length = "80".equals(dto.getPiaoJuLeiXing()) ? 48 : 32;
            if (fontSizeValue == 1) {
                style.setFontSize(Style.FontSize._1, Style.FontSize._1);
            }
            if (fontSizeValue == 2) {
                style.setFontSize(Style.FontSize._1, Style.FontSize._2);
            }
            // Size 3 is double width and height, so a 48-byte line holds 24. A size outside 1–3
            // keeps the previous node's size.
            if (fontSizeValue == 3) {
                style.setFontSize(Style.FontSize._2, Style.FontSize._2);
                // 字体倍宽时每行字符数减半
                length = length / 2;
            }
            style.setBold(fontStyleValue == 1);
            if ("center".equals(align)) // 居中对齐
            {
                style.setJustification(Justification.Center);
            }
            // An align that matches none of these, such as the "10,20" form used with
            // fixedPosition, leaves the previous justification in place.
            if ("right".equals(align) || "alignLabelCenterValueRight".equals(align)) // 右边对齐 、标题、价格同一行 居右
            {
                style.setJustification(Justification.Right);
            }
            if ("left".equals(align) || "alignBothSide".equals(align) || "alignLabelLeftValueCenter".equals(align)) // 左对齐,无法两边对齐用左对齐
            {
                style.setJustification(Justification.Left_Default);
            }
            /*文本标签 */
            if ("text".equals(xmlNode.getName())) {
                // A text node needs a value attribute.
                printText(xmlNode.attribute("value").getValue(), style);
                feed(lineSpaceNode);
            }
            /*标准菜品标签 */
            if ("food".equals(xmlNode.getName())) {
                Attribute nameNode = xmlNode.attribute("name");
                Attribute numNode = xmlNode.attribute("num");
                Attribute priceNode = xmlNode.attribute("price");
                Attribute remarkNode = xmlNode.attribute("remark");

                // Colour is set on the shared style, so a whiteOnBlack food stays reversed for
                // later siblings until another node resets it.
                if (TemplateLoader.checkPropertyEquals(xmlNode, "color", "whiteOnBlack"))
                    style.setColorMode(Style.ColorMode.WhiteOnBlack);
                else
                    style.setColorMode(Style.ColorMode.BlackOnWhite_Default);

                /* 倒置打印时先打备注和口味 */
                if (upsideDown) {
                    // 备注
                    if (remarkNode != null && StringUtils.isNotBlank(remarkNode.getValue())) {
                        printText(remarkNode.getValue(), style);
                    }
                    // When upside down, remark and then options (in reverse order) print before
                    // the main line, the mirror of the normal path below.
                    Attribute optionDataNode = xmlNode.attribute("optionData");
                    printAttribute(xmlNode, optionDataNode, style,true);
                }
                String text = "";
                // If name, num or price is missing, the whole line width is used for the first
                // column instead of 35 or 23.
                int length = getLength() == 48 ? 35 : 23;
                if (nameNode == null || numNode == null || priceNode == null) {
                    // 缺少属性时按整行宽度计算
                    length = getLength();
                }
                int spaceNum = 0;
                try {
                    // Two bytes of the first column stay free as a gap before the price.
                    spaceNum = length - ((nameNode != null ? nameNode.getValue().getBytes(charsetName).length : 0)
                            + (numNode != null ? numNode.getValue().getBytes(charsetName).length : 0) + 2);
                } catch (UnsupportedEncodingException e) {
                    log.error("UnsupportedEncodingException:{}", e.getMessage());
                }
                text = text.concat(nameNode != null ? nameNode.getValue() : "").concat(generateSpace(spaceNum))
                        .concat(numNode != null ? numNode.getValue() : "");
                try {
                    text = text.concat(generateSpace(getLength() - text.getBytes(charsetName).length
                            - (priceNode != null ? priceNode.getValue().getBytes(charsetName).length : 0)))
                            .concat(priceNode != null ? priceNode.getValue() : "");
                    // 超出行宽时压缩名称与数量之间的空格
                    if (text.getBytes(charsetName).length > getLength() && spaceNum != 0) {
                        // Overflow example on a 48-byte line: name 10 bytes and num 2 give
                        // spaceNum 21 and 33 bytes; a 20-byte price adds no spaces, so 53 bytes.
                        // Then spaceNum = 21 − 5 − 4 = 12, the first part is 24 bytes and 4 spaces
                        // lead the price, giving 48. A line with spaceNum 0 is not shortened.
                        spaceNum = spaceNum - (text.getBytes(charsetName).length - getLength()) - 4;
                        text = (nameNode != null ? nameNode.getValue() : "").concat(generateSpace(spaceNum))
                                .concat(numNode != null ? numNode.getValue() : "");
                        text = text.concat(generateSpace(getLength() - text.getBytes(charsetName).length
                                - (priceNode != null ? priceNode.getValue() : "").getBytes(charsetName).length))
                                .concat(priceNode != null ? priceNode.getValue() : "");
                    }

                } catch (UnsupportedEncodingException e) {
                    log.error("UnsupportedEncodingException:{}", e.getMessage());
                }
                printText(text, style);

                /* 正常打印时后打口味和备注 */
                if (!upsideDown) {
                    Attribute optionDataNode = xmlNode.attribute("optionData");
                    printAttribute(xmlNode, optionDataNode, style,false);
                    // 备注
                    if (remarkNode != null && StringUtils.isNotBlank(remarkNode.getValue())) {
                        printText(remarkNode.getValue(), style);
                    }
                }
                // Feeds lineSpace only when it lies between 1 and 255.
                feed(lineSpaceNode);
            }
            /*厨房小票菜品标签 */
            if ("kitchenFood".equals(xmlNode.getName())) {
                // A kitchenFood node must carry name and num.
                String name = xmlNode.attribute("name").getValue();
                String num = xmlNode.attribute("num").getValue();
                Attribute remarkNode = xmlNode.attribute("remark");
                if (TemplateLoader.checkPropertyEquals(xmlNode, "color", "whiteOnBlack"))
                    style.setColorMode(Style.ColorMode.WhiteOnBlack);
                else
                    style.setColorMode(Style.ColorMode.BlackOnWhite_Default);

                PrinterLabel printerLabel = new PrinterLabel();
                printerLabel.setBlankLine(0);
                printerLabel.setLabel(name).setValue(num);
                // numFront "1" puts the quantity first and the name second.
                if (TemplateLoader.checkPropertyEquals(xmlNode, "numFront", "1")) // 反转
                    printerLabel.setLabel(num).setValue(name);

                Attribute optionDataNode = xmlNode.attribute("optionData");
                if (upsideDown) {
                    // 备注
                    if (remarkNode != null && StringUtils.isNotBlank(remarkNode.getValue()))
                        printText(remarkNode.getValue(), style);
                }

                // Parent optionNewLine "2" joins label, value and the raw optionData into one line
                // with no separator.
                if (TemplateLoader.checkPropertyEquals(xmlNode.getParent(), "optionNewLine", "2")) // 口味与菜品同一行显示
                {
                    String text = printerLabel.getLabel() + printerLabel.getValue();
                    if (optionDataNode != null)
                        text = text + optionDataNode.getValue();
                    printText(text, style);
                } else {
                    if (upsideDown)
                        printAttribute(xmlNode, optionDataNode, style,true);
                    try {
                        // printerLabel has no style of its own, so printLabel uses and may
                        // re-justify the shared style.
                        printLabel(printerLabel, style, align);
                    } catch (IOException e) {
                        System.err.println("error:{}" + e.getMessage());
                    }
                    if (!upsideDown)
                        printAttribute(xmlNode, optionDataNode, style,false);
                }

                if (!upsideDown) {
                    // 备注
                    if (remarkNode != null && StringUtils.isNotBlank(remarkNode.getValue()))
                        printText(remarkNode.getValue(), style);
                }
                feed(lineSpaceNode);
            }

            /* 分组标签 */
            if ("group".equals(xmlNode.getName()) || "paymentMethod".equals(xmlNode.getName()))
            {
                // group and paymentMethod nodes print a label and value pair; missing label or
                // value attributes become empty strings.
                Attribute fixedPositionNode = xmlNode.attribute("fixedPosition");

                PrinterLabel printerLabel = new PrinterLabel();
                printerLabel.setStyle(style);
                String label = "";
                String value = "";
                if (xmlNode.attribute("label") != null)
                    label = xmlNode.attribute("label").getValue();
                if (xmlNode.attribute("value") != null)
                    value = xmlNode.attribute("value").getValue();
                printerLabel.setLabel(label).setValue(value);
                // flip "1" swaps label and value and reads both attributes directly, so both must
                // then be present.
                if (TemplateLoader.checkPropertyEquals(xmlNode, "flip", "1")) {
                    printerLabel.setLabel(xmlNode.attribute("value").getValue())
                            .setValue(xmlNode.attribute("label").getValue());
                }
                printerLabel.setBlankLine(0);
                try {
                    // With fixedPosition "1", align holds two numbers, "labelWidth,valueWidth",
                    // passed as byte widths to the fixed-position printLabel.
                    if (fixedPositionNode != null && "1".equals(fixedPositionNode.getValue())) {
                        String aligns[] = align.split(",");
                        printLabel(printerLabel, style, Integer.parseInt(aligns[0]), Integer.parseInt(aligns[1]));
                    } else
                        printLabel(printerLabel, style, align);
                    feed(lineSpaceNode);
                } catch (IOException e) {
                    System.err.println("打印异常:" + e.getMessage());
                }
            }

        }
        return this;
    }

    /**
     * Splits the node's comma-separated options, reversing them when upsideDown, and prints them
     * through the foodOption pattern of the element.
     */
    public PrintHelper printAttribute(Element xmlNode, Attribute node, Style style,boolean upsideDown) {
        // 口味
        if (node != null && StringUtils.isNotBlank(node.getValue())) {
            String[] strArray = node.getValue().split(",");

            if (upsideDown) {
                // 反顺序排列
                List<String> strList = CollectionUtil.reverse(Arrays.asList(strArray));
                strArray = strList.toArray(new String[0]);
            }
            // Parent optionNewLine "1" prints one formatted line per option; otherwise the whole
            // unsplit value is formatted once.
            if (TemplateLoader.checkPropertyEquals(xmlNode.getParent(), "optionNewLine", "1")) // 口味是否换行显示
            {
                for (String str : strArray) {
                    // foodOption is a MessageFormat pattern where {0} takes the option; single
                    // quotes in it act as escapes.
                    String text = MessageFormat.format(xmlNode.attribute("foodOption").getValue(), str);
                    printText(text, style);
                }
            } else {
                String text = MessageFormat.format(xmlNode.attribute("foodOption").getValue(), node.getValue());
                printText(text, style);
            }
        }
        return this;
    }

    /**
     * A missing or "0" lineSpace does nothing, and values outside 1–255 are ignored.
     */
    public void feed(Attribute lineSpaceNode) {
        if (lineSpaceNode != null && !"0".equals(lineSpaceNode.getValue())) {
            // Parsing happens outside the try, so a non-numeric value throws NumberFormatException
            // to the caller.
            int lineSpace = Integer.parseInt(lineSpaceNode.getValue());
            try {
                if (lineSpace >= 1 && lineSpace <= 255)
                    feed(lineSpace);
            } catch (IOException e) {
                log.error("text lineSpace error:{}", e.getMessage());
            }
        }
    }

    /**
     * Returns count spaces; zero or a negative count gives an empty string, which is what the
     * layout code relies on when lines overflow.
     */
    public String generateSpace(int count) {
        String space = "";
        for (int i = 0; i < count; i++) {
            space = space.concat(" ");
        }
        return space;
    }

    /**
     * 根据字节长度截取字符串和字符编码
     * @param srcStr
     * @param minLen 首行字节数，后续各行为34字节
     * @param encode
     * @throws Exception 
     */
    public static List<String> splitStringToListByByte(String srcStr, int minLen, String encode) throws Exception {
        // Cuts srcStr into pieces by encoded bytes. For "ABCDEFGH" with minLen 3 in ASCII: "ABC",
        // then "DEF", then "GH", since minLen turns 34 only after the second window is taken. An
        // empty string gives one empty piece.
        List<String> strList = new ArrayList<>();
        int startIdx = 0, srcStrLen = srcStr.length();
        int endIdx = Math.min(minLen, srcStrLen);

        String temp = srcStr.substring(startIdx, endIdx);
        while (endIdx <= srcStr.length()) {
            // Drops characters from the end until the piece fits minLen bytes, so a multi-byte
            // character is never split.
            while (temp.getBytes(encode).length > minLen) {
                endIdx--;
                temp = srcStr.substring(startIdx, endIdx);
            }
            strList.add(temp);

            startIdx = endIdx;
            // The next window's character count uses minLen before it is reset below.
            endIdx = Math.min(endIdx + minLen, srcStrLen);
            if(startIdx == endIdx)
            	break;// 本行截取到末尾
            temp = srcStr.substring(startIdx, endIdx);
            // Every piece after the first fits in 34 bytes.
            minLen = 34;
        }
        return strList;
    }
    
    /**
     * Same pattern as printTitle, for the tip line.
     */
    public PrintHelper printTip(PrintTip printTip) throws IOException {
        Style style = printTip.getStyle() == null ? printTip.defaultStyle() : printTip.getStyle();
        writeLF(style, printTip.getTip());
        if (printTip.getBlankLine() != 0) {
            feed(printTip.getBlankLine());
        }
        return this;
    }

    /** 打印标签 */
    public PrintHelper printLabel(PrinterLabel printerLabel, Style defaultStyle) throws IOException {
        // Prints the label, jumps to an absolute position, then prints the value and ends the
        // line.
        Style style = printerLabel.getStyle() == null ? defaultStyle : printerLabel.getStyle();
        write(style, printerLabel.getLabel());
        // nH 1 adds 256 units, so position 20 places the value at 20 + 256 = 276 motion units from
        // the line start.
        setAbsolutePosition(printerLabel.getPosition(), 1).writeLF(style, printerLabel.getValue());
        if (printerLabel.getBlankLine() != 0) {
            feed(printerLabel.getBlankLine());
        }
        return this;
    }

    public PrintHelper printLabel(PrinterLabel printerLabel, Style defaultStyle, String align)
            throws IOException {
        Style style = printerLabel.getStyle() == null ? defaultStyle : printerLabel.getStyle(); // default

        String text = null;
        // LEFT, CENTER and RIGHT set the justification on the passed style itself, so a shared
        // style keeps it afterwards.
        switch (align) {
        case Align.LEFT:
            style.setJustification(Justification.Left_Default);
            text = printerLabel.getLabel().concat(printerLabel.getValue());
            break;

        case Align.ALIGN_BOTH_SIDE:
        // Unknown aligns fall into both-side layout. Width 32, label "Table:" (6 bytes), value
        // "A12" (3): 23 spaces fill to 32 bytes. If the pair is too wide, a single space is used.
        default:
            int space = this.getLength() - printerLabel.getLabel().getBytes(charsetName).length
                    - printerLabel.getValue().getBytes(charsetName).length;
            text = printerLabel.getLabel().concat(generateSpace(space < 0 ? 1 : space).concat(printerLabel.getValue()));
            break;

        case Align.CENTER:
            style.setJustification(Justification.Center);
            text = printerLabel.getLabel().concat(printerLabel.getValue());
            break;

        case Align.RIGHT:
            style.setJustification(Justification.Right);
            text = printerLabel.getLabel().concat(printerLabel.getValue());
            break;

        case Align.ALIGN_LABEL_LEFT_VALUE_CENTER:
            // Half the gap: width 32 with 6 + 4 bytes gives 11 spaces before the value.
            int spaceNum = (this.getLength() - printerLabel.getLabel().getBytes(charsetName).length
                    - printerLabel.getValue().getBytes(charsetName).length) / 2;
            text = printerLabel.getLabel()
                    .concat(generateSpace(spaceNum < 0 ? 1 : spaceNum).concat(printerLabel.getValue()));
            break;

        case Align.ALIGN_LABEL_CENTER_VALUE_RIGHT:
            // Width 32, label 6 bytes, value 4: 11 spaces and the label make 17 bytes, then 32 −
            // 17 − 4 = 11 spaces and the value reach 32.
            spaceNum = (this.getLength() - printerLabel.getLabel().getBytes(charsetName).length
                    - printerLabel.getValue().getBytes(charsetName).length) / 2;
            text = generateSpace(spaceNum).concat(printerLabel.getLabel());
            spaceNum = this.getLength() - text.getBytes(charsetName).length
                    - printerLabel.getValue().getBytes(charsetName).length;
            text = text.concat(generateSpace(spaceNum < 0 ? 1 : spaceNum)).concat(printerLabel.getValue());
            break;
        }
        printText(text, style);
        if (printerLabel.getBlankLine() != 0) {
            feed(printerLabel.getBlankLine());
        }
        return this;
    }

    public PrintHelper printLabel(PrinterLabel printerLabel, Style defaultStyle, Integer labelSpace, Integer valueSpace)
            throws IOException {
        Style style = printerLabel.getStyle() == null ? defaultStyle : printerLabel.getStyle(); // default
        String text = null;
        // Each non-zero width right-pads its part from the left: labelSpace 10 with "Total" (5
        // bytes) gives 5 spaces, then "Total"; valueSpace 8 with "12.00" gives 3 spaces, then the
        // value. A zero width prints the part as it is.
        if (labelSpace == 0) {
            text = printerLabel.getLabel();
        } else {
            text = generateSpace(labelSpace - printerLabel.getLabel().getBytes(charsetName).length)
                    .concat(printerLabel.getLabel());
        }
        if (valueSpace == 0) {
            text = text.concat(printerLabel.getValue());
        } else {
            String value = generateSpace(valueSpace - printerLabel.getValue().getBytes(charsetName).length)
                    .concat(printerLabel.getValue());
            text = text.concat(value);
        }
        printText(text, style);
        if (printerLabel.getBlankLine() != 0) {
            feed(printerLabel.getBlankLine());
        }
        return this;
    }

    /** 画线 */
    public PrintHelper drawLine() {
        try {
            // Prints a fixed run of dashes as a separator, swallowing IOException like printText.
            writeLF("-----------------------------------------------");
        } catch (IOException e) {
           log.info("发生异常移除打印机:{},port:{}", ip, port);
        }
        return this;
    }
    
    @Override
    public void close() {
        try {
            // The stream is closed only when present, since "fail" helpers have none; the LAN
            // socket is then closed if still open.
            if (this.outputStream != null) {
                super.close();
            }
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            System.err.println("关闭socket异常:" + e.getMessage());
        }
    }

    public Socket getSocket() {
        return this.socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public String getPrinterStatus() {
        return printerStatus;
    }

    public void setPrinterStatus(String printerStatus) {
        this.printerStatus = printerStatus;
    }

    /**
     * Bytes per line read by every layout method; it is 0 until setLength or printDocument assigns
     * it.
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public PiaodaFenleiDTO getDto() {
        return dto;
    }

    public void setDto(PiaodaFenleiDTO dto) {
        this.dto = dto;
    }

}
