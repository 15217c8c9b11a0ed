/*
 * Turns order data into printed receipts. Each receipt method loads an XML template through
 * TemplateLoader, fills its elements from a bean map of a DTO, and hands them to print. print
 * either drives a LAN printer over an ESC/POS PrintHelper connection or passes a DriverTemplate to
 * DriverPrintService for printers whose connection type is SYS. reissueReceipt fetches an order's
 * print data over HTTP and gives each printer its food lines with piaoDaFenLei. It then routes
 * each printer to a receipt method by request type and BiaoShi. The PrintDataDTO passed in is
 * changed along the way (print time, food list, receipt number), and reissueReceipt resets its
 * food list before each printer.
 */
package com.lorbelia.emenu.print.service.Impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.lorbelia.emenu.print.common.constant.PrintTypeEnum;
import com.lorbelia.emenu.print.common.enums.Language;
import com.lorbelia.emenu.print.common.exception.CommonException;
import com.lorbelia.emenu.print.common.utils.DriverTemplateCalculate;
import com.lorbelia.emenu.print.common.utils.IncrementHelper;
import com.lorbelia.emenu.print.common.utils.Result;
import com.lorbelia.emenu.print.common.utils.SpringContextUtils;
import com.lorbelia.emenu.print.common.utils.TemplateLoader;
import com.lorbelia.emenu.print.common.utils.TemplateType;
import com.lorbelia.emenu.print.helper.PrintHelper;
import com.lorbelia.emenu.print.listener.DriverPrintAttribute;
import com.lorbelia.emenu.print.model.component.FoodOption;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.MakeAnAppointmentDTO;
import com.lorbelia.emenu.print.model.dto.PaymentReceiptDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.template.DriverTemplate;
import com.lorbelia.emenu.print.model.template.LandscapeOrientationInvoice;
import com.lorbelia.emenu.print.service.DriverPrintService;
import com.lorbelia.emenu.print.service.OrderDetailService;
import com.lorbelia.emenu.print.service.PrintLogService;
import com.lorbelia.emenu.print.service.ShopConfigService;
import com.lorbelia.emenu.print.service.TemplatePrintService;
import com.github.anastaciocintra.escpos.EscPos;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class TemplatePrintServiceImpl implements TemplatePrintService {
    private static final Logger log = LoggerFactory.getLogger(TemplatePrintServiceImpl.class);

    /**
     * Base address of the HTTP API that reissueReceipt calls; "/v1/common/print/data" is appended
     * to it.
     */
    @Value("${serverConfig.apis}")
    private String BASE_URL;

    @Autowired
    private DriverPrintService driverPrintService;
    @Autowired
    private PrintLogService printLogService;
    @Autowired
    private OrderDetailService orderDetailService;
    @Autowired
    private ShopConfigService shopConfigService;

    /**
     * The template comes from TemplateType.customerReceipt, keyed by the DTO's print type. The
     * print time is stamped before the bean map is built, so the template sees the current time.
     * Usually one copy is printed. When DaoDianFangShi is 3 and the print type is INVALID, the
     * copy count comes from the shop config "PeiSongXiaoPiaoLianShu". reissueReceipt sets INVALID
     * for type 4 requests.
     */
    @Override
    public void printCustomerReceipt(PrintDataDTO printDataDTO, PiaodaFenleiDTO printer) {
        TemplateLoader loader = new TemplateLoader();
        String template = TemplateType.customerReceipt.get(printDataDTO.getPrintTypeEnum());
        printDataDTO.setPrintTime(DateUtil.date());
        Element element = loader.loadTemplate(template);
        // Receipts are printed flipped only when the template's "upsidedown" property equals "1";
        // the flag is passed to print.
        boolean upsidedown = TemplateLoader.checkPropertyEquals(element, "upsidedown", "1");
        if (element != null) {
            List<Element> elements = loader.fillElement(element.elements(), BeanUtil.beanToMap(printDataDTO));
            if (printDataDTO.getDaoDianFangShi() != null && printDataDTO.getDaoDianFangShi() == 3 && printDataDTO.getPrintTypeEnum().equals(PrintTypeEnum.INVALID)) {
                String receiptNum = shopConfigService.getConfig(printer.getDianPuId(), "PeiSongXiaoPiaoLianShu");
                // A blank config value means one copy. A non-numeric value makes parseInt throw
                // NumberFormatException. A value of 0 or below makes the loop run zero times, so
                // nothing is printed. For example, "2" gives two separate print calls, each a full
                // job with its own feed and cut.
                int i = StringUtils.isNotBlank(receiptNum) ? Integer.parseInt(receiptNum) : 1;

                for (int copy = 0; copy < i; ++copy) {
                    print(printer, upsidedown, elements);
                }
            } else {
                print(printer, upsidedown, elements);
            }

        }
    }

    @Override
    public void printConfirmOrder(PrintDataDTO printDataDTO, PiaodaFenleiDTO dto) {
        TemplateLoader loader = new TemplateLoader();
        String template = TemplateType.confirmReceipt.get(printDataDTO.getPrintTypeEnum());
        Element element = loader.loadTemplate(template);
        boolean upsidedown = TemplateLoader.checkPropertyEquals(element, "upsidedown", "1");
        if (element != null) {
            printDataDTO.setPrintTime(DateUtil.date());
            List<Element> elements = loader.fillElement(element.elements(), BeanUtil.beanToMap(printDataDTO));
            print(dto, upsidedown, elements);
        }

    }

    /**
     * printType=0 逐菜打印，每个菜一张小票
     * 其他 汇总打印
     *
     * @param printDataDTO
     * @param printer
     * @param printType
     */
    @Override
    public void printKitchenReceipt(PrintDataDTO printDataDTO, PiaodaFenleiDTO printer, Integer printType) {
        TemplateLoader loader = new TemplateLoader();
        String template = TemplateType.kitchenReceipt.get(printDataDTO.getPrintTypeEnum());

        if (printType == 0) {
            List<PrintFood> printFoods = printDataDTO.getPrintFoods();
            PrintHelper printHelper = PrintHelper.connectPrinter(printer);
            for (PrintFood printFood : printFoods) {
                // Each dish's receipt shows that dish's own creation time. The eating-way text is
                // "内" when ShiYongFangShi is 2 and "外" for any other value.
                printDataDTO.setOrderTime(printFood.getCreateDate());
                if (printFood.getShiYongFangShi() == 2) {
                    printDataDTO.setWayOfEating("内");
                } else {
                    printDataDTO.setWayOfEating("外");
                }

                // A one-element list, so the template's food section renders only the current
                // dish.
                printDataDTO.setPrintFoods(new ArrayList<PrintFood>() {
                    {
                        add(printFood);
                    }
                });

                printDataDTO.setPrintTime(DateUtil.date());
                // The template is loaded again for every dish. Each receipt is filled into a fresh
                // element tree with its own print time and kitchen receipt number.
                Element element = loader.loadTemplate(template);
                boolean upsidedown = TemplateLoader.checkPropertyEquals(element, "upsidedown", "1");
                List<Element> elements = element.elements();
                // The per-dish mode asks printLogService for a new kitchen receipt number for each
                // dish, so every slip is numbered separately.
                printDataDTO.setKitchenReceiptNo(printLogService.generateKitchenReceiptNo());
                loader.fillElement(elements, BeanUtil.beanToMap(printDataDTO));
                // On a LAN printer, a "fail" status only logs the printer name. The finish log and
                // orderDetailService.save below still run for that dish, so it is recorded even
                // though nothing was printed.
                if ("LAN".equals(printer.getLianJieFangShi())) {
                    try {
                        if ("fail".equals(printHelper.getPrinterStatus())) {
                            log.info("打印机掉线:{}", printer.getMingCheng());
                        } else {
                            if (upsidedown) {
                                printHelper.upsideDown();
                                Collections.reverse(printDataDTO.getPrintFoods());
                            }
                            printHelper.printDocument(elements, upsidedown);
                            // Orientation is restored before the feed and cut so later jobs on the
                            // shared connection are not flipped.
                            printHelper = upsidedown ? printHelper.cancelUpsideDown() : printHelper;
                            printHelper.feed(4);
                            printHelper.cut(EscPos.CutMode.FULL);
                        }

                    } catch (IOException e) {
                        // IOException is caught per dish, so one failed slip does not stop the
                        // remaining dishes.
                        e.printStackTrace();
                        log.error(e.getMessage());
                    }
                } else if ("SYS".equals(printer.getLianJieFangShi()) && StringUtils.isNotBlank(printer.getBeiZhu())) {
                    String[] split = printer.getBeiZhu().split(";");
                    DriverTemplate driverTemplate = new DriverTemplate();
                    driverTemplate.setElements(elements);
                    Integer value = SpringContextUtils.getValue(split[0], Integer.class);
                    if (value != null) {
                        driverTemplate.setSelfX(value);
                    }
                    // The receipt height is computed from the filled elements. It is stored on the
                    // template and also passed to the print call.
                    float height = DriverTemplateCalculate.height(elements);
                    driverTemplate.setUpsidedown(upsidedown);
                    driverTemplate.setReceiptHeight(height);
                    DriverPrintAttribute attribute = null;
                    if (printer.getPrintDataDTO() != null) {
                        attribute = new DriverPrintAttribute(new HashMap<String, Object>() {{
                            put("printerName", printer.getMingCheng());
                            put("orderId", printer.getPrintDataDTO().getDingDanId());
                            put("seatName", printer.getPrintDataDTO().getSeatName());
                            // Food names are keyed by food id as text; when two foods share an id,
                            // the first name is kept.
                            put("printFood", printer.getPrintDataDTO().getPrintFoods().stream().collect(Collectors.toMap(x -> x.getId().toString(), PrintFood::getFoodName, (oldValue, newValue) -> oldValue)));
                        }});
                    }
                    driverPrintService.print(split[0], driverTemplate, height, attribute);
                }
                log.info("Kitchen printer finish:【{}】【{}】【{}】【{}】", printFood.getFoodName(), printFood.getOptionName(), DateUtil.format(printFood.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), printer.getMingCheng());
                orderDetailService.save(printFood, printDataDTO.getDingDanId());
            }

            // The buzzer sounds once after all dishes, not once per dish, and only when BeiZhu
            // contains "beep". Its errors are logged, not thrown.
            if (StringUtils.isNotBlank(printer.getBeiZhu()) && printer.getBeiZhu().contains("beep")) {
                try {
                    printHelper.buzzerHint(3, 2);
                } catch (Exception e) {
                    log.info("sys beep error:{}", e.getMessage());
                }
            }

            printHelper.close();
        } else {
            // The summary mode prints one receipt for all foods through print. Its receipt number
            // comes from printLogService, given IncrementHelper.increment of the food count. All
            // foods are then saved together.
            Element element = loader.loadTemplate(template);
            boolean upsidedown = TemplateLoader.checkPropertyEquals(element, "upsidedown", "1");
            printDataDTO.setPrintTime(DateUtil.date());
            printDataDTO.setKitchenReceiptNo(printLogService.generateKitchenReceiptNo(IncrementHelper.increment(printDataDTO.getPrintFoods().size())));
            List<Element> elements = loader.fillElement(element.elements(), BeanUtil.beanToMap(printDataDTO));
            print(printer, upsidedown, elements);

            orderDetailService.savePrintFoods(printDataDTO.getPrintFoods(), printDataDTO.getDingDanId());
        }


    }


    /**
     * 结账小票，相同菜品、食用方式和选项的菜合并后打印
     *
     * @param dtos
     */
    @Override
    public void printPaymentReceipt(List<PaymentReceiptDTO> dtos) {
        TemplateLoader templateLoader = new TemplateLoader();
        for (PaymentReceiptDTO paymentReceiptDTO : dtos) {
            // The template is reloaded for every DTO so each receipt is filled into its own
            // element tree.
            Element element = templateLoader.loadTemplate("payment_receipt.xml");
            boolean upsidedown = TemplateLoader.checkPropertyEquals(element, "upsidedown", "1");
            List<PrintFood> foods = paymentReceiptDTO.getFoods();
            Map<String, List<PrintFood>> listMap = foods.stream().collect(Collectors.groupingBy(x -> x.getFoodId() + "_" + x.getShiYongFangShi().toString() + "_" + (CollectionUtil.isNotEmpty(x.getFoodOptions()) ? StringUtils.join(x.getFoodOptions().stream().map(FoodOption::getOptionId).sorted().collect(Collectors.toList()), ",") : "")));
            List<PrintFood> group = new ArrayList<>();
            for (Map.Entry<String, List<PrintFood>> stringListEntry : listMap.entrySet()) {
                if (CollectionUtil.isNotEmpty(stringListEntry.getValue())) {
                    // The first line of each group is reused and changed in place to carry the
                    // totals; the other lines are dropped.
                    PrintFood food = stringListEntry.getValue().get(0);
                    // Quantities are summed as integers and prices as BigDecimal, so the price
                    // field becomes the total of the grouped lines. For example, num "1" price
                    // "500" plus num "2" price "1000" gives num "3" price "1500". A quantity that
                    // is not a number makes parseInt throw.
                    Integer sumNum = stringListEntry.getValue().stream().map(x -> Integer.parseInt(x.getNum())).reduce(0, Integer::sum);
                    BigDecimal price = stringListEntry.getValue().stream().map(x -> new BigDecimal(x.getPrice())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    food.setPrice(price.toEngineeringString());
                    food.setNum(sumNum.toString());
                    group.add(food);
                }
            }
            paymentReceiptDTO.setFoods(group);
            // Each combined field is the sum of its matching Nei and Wai fields; the setters
            // return the DTO, which lets the calls chain.
            paymentReceiptDTO.setBaiFenZhiBaDuiXiangE(paymentReceiptDTO.getBaiFenZhiBaNeiShuiDuiXiangE().add(paymentReceiptDTO.getBaiFenZhiBaWaiShuiDuiXiangE()))
                    .setBaiFenZhiBaShui(paymentReceiptDTO.getXiaoFeiShuiNeiBaiFenZhiBa().add(paymentReceiptDTO.getXiaoFeiShuiWaiBaiFenZhiBa()))
                    .setBaiFenZhiShiDuiXiangE(paymentReceiptDTO.getBaiFenZhiShiWaiShuiDuiXiangE().add(paymentReceiptDTO.getBaiFenZhiShiNeiShuiDuiXiangE()))
                    .setBaiFenZhiShiShui(paymentReceiptDTO.getXiaoFeiShuiNeiBaiFenZhiShi().add(paymentReceiptDTO.getXiaoFeiShuiWaiBaiFenZhiShi()));

            if (element != null) {
                List<Element> elements = templateLoader.fillElement(element.elements(), BeanUtil.beanToMap(paymentReceiptDTO));
                print(paymentReceiptDTO.getPiaodaFenleiDTO(), upsidedown, elements);
            }
        }

    }

    /**
     * Common print path for every receipt except the per-dish kitchen slips. On a LAN printer it
     * opens a connection and checks the status. Unless the status is "fail", it prints, restores
     * orientation, feeds four lines, beeps when BeiZhu contains "beep", makes a full cut and
     * closes. For SYS printers with a non-blank BeiZhu it builds a DriverTemplate for
     * driverPrintService. Any other connection type prints nothing.
     */
    @Override
    public void print(PiaodaFenleiDTO printer, boolean upSideDown, List<Element> elements) {
        if ("LAN".equals(printer.getLianJieFangShi())) {
            PrintHelper printHelper = PrintHelper.connectPrinter(printer);
            try {
                if (!"fail".equals(printHelper.getPrinterStatus())) {
                    // printDocument is given true only when the printer was switched to
                    // upside-down first, so the two settings stay matched.
                    printHelper = upSideDown ? printHelper.upsideDown().printDocument(elements, true) : printHelper.printDocument(elements, false);
                    printHelper = upSideDown ? printHelper.cancelUpsideDown() : printHelper;
                    printHelper.feed(4);
                    if (StringUtils.isNotBlank(printer.getBeiZhu()) && printer.getBeiZhu().contains("beep")) {
                        try {
                            printHelper.buzzerHint(3, 2);
                        } catch (Exception e) {
                            log.info("sys beep error:{}", e.getMessage());
                        }
                    }
                    printHelper.cut(EscPos.CutMode.FULL).close();
                }
            } catch (IOException e) {
                // After an IOException the connection is closed here, because the close at the end
                // of the try is skipped.
                log.error(e.getMessage());
                printHelper.close();
            }
        } else if ("SYS".equals(printer.getLianJieFangShi()) && StringUtils.isNotBlank(printer.getBeiZhu())) {
            // For example, a BeiZhu of "Kitchen1;beep" sends the job to "Kitchen1". It also turns
            // on the beep, because the check below looks at the whole string, not only the second
            // segment.
            String[] split = printer.getBeiZhu().split(";");
            DriverTemplate driverTemplate = new DriverTemplate();
            driverTemplate.setElements(elements);
            Integer value = SpringContextUtils.getValue(split[0], Integer.class);
            if (value != null) {
                driverTemplate.setSelfX(value);
            }
            float height = DriverTemplateCalculate.height(elements);
            driverTemplate.setUpsidedown(upSideDown);
            driverTemplate.setReceiptHeight(height);
            DriverPrintAttribute attribute = null;
            // Job attributes are built only when the printer carries its own PrintDataDTO;
            // otherwise null is passed to the driver print call.
            if (printer.getPrintDataDTO() != null) {
                attribute = new DriverPrintAttribute(new HashMap<String, Object>() {{
                    put("printerName", printer.getMingCheng());
                    put("orderId", printer.getPrintDataDTO().getDingDanId());
                    put("seatName", printer.getPrintDataDTO().getSeatName());
                    put("printFood", printer.getPrintDataDTO().getPrintFoods().stream().collect(Collectors.toMap(x -> x.getId().toString(), PrintFood::getFoodName, (oldValue, newValue) -> oldValue)));
                }});
            }
            driverPrintService.print(split[0], driverTemplate, height, attribute);
            if (printer.getBeiZhu().contains("beep")) {
                // The buzzer is sounded over a separate PrintHelper connection opened after the
                // driver job. The connection is closed on both success and failure.
                PrintHelper beeper = PrintHelper.connectPrinter(printer);
                try {
                    beeper.buzzerHint(3, 2).close();
                } catch (Exception e) {
                    beeper.close();
                    log.info("sys beep error:{}", e.getMessage());
                }
            }
        }
    }

    @Override
    public void printInvoicePlus(PiaodaFenleiDTO printer, List<Element> elements) {
        LandscapeOrientationInvoice landscapeOrientationInvoice = new LandscapeOrientationInvoice();
        landscapeOrientationInvoice.setPaperWidth(550);
        landscapeOrientationInvoice.setElements(elements);
        driverPrintService.print(printer.getBeiZhu().split(";")[0], landscapeOrientationInvoice, 570f, null);
    }

    @Override
    public void printMakeAnAppointmentReceipt(List<MakeAnAppointmentDTO> dtos) {
        for (MakeAnAppointmentDTO dto : dtos) {
            TemplateLoader loader = new TemplateLoader();
            Element element = loader.loadTemplate("make_an_appointment_receipt.xml");
            boolean upsidedown = TemplateLoader.checkPropertyEquals(element, "upsidedown", "1");
            List<Element> elements = loader.fillElement(element.elements(), BeanUtil.beanToMap(dto));
            print(dto.getPiaodaFenleiDTO(), upsidedown, elements);
        }

    }


    @Override
    public void reissueReceipt(Map<String, Object> params) {
        Integer type = MapUtil.getInt(params, "type");
        Long dianPuId = MapUtil.getLong(params, "dianPuId");
        Long id = MapUtil.getLong(params, "id");
        String code = "1";
        if (type == 1 || type == 4) {
            String printConfig = shopConfigService.getConfig(dianPuId, "PrintQianTaiYuYan");
            code = StringUtils.isNotBlank(printConfig) ? printConfig : "1";
        }
        if (type == 2 || type == 3) {
            String printConfig = shopConfigService.getConfig(dianPuId, "PrintHouChuYuYan");
            code = StringUtils.isNotBlank(printConfig) ? printConfig : "1";
        }
        // A separate effectively-final copy is needed because the anonymous HashMap initializer
        // below captures it.
        String finalCode = code;
        String data = HttpUtil.get(BASE_URL + "/v1/common/print/data", new HashMap<String, Object>() {{
            put("id", id.toString());
            put("dianPuId", dianPuId.toString());
            // The code is parsed as an int and mapped through Language.getByKey. A code with no
            // matching Language makes requireNonNull throw NullPointerException, and a non-numeric
            // code makes parseInt throw.
            put("reqLanguage", Objects.requireNonNull(Language.getByKey(Integer.parseInt(finalCode))).getCode());
        }});
        Result result = JSON.parseObject(data, Result.class);
        // A response with null data is rejected with CommonException before any field of it is
        // read.
        if (result.getData() == null) {
            throw new CommonException("无效订单!");
        }
        // The untyped data is written back to JSON and parsed again to turn it into a
        // PrintDataDTO.
        PrintDataDTO printDataDTO = JSON.parseObject(JSON.toJSONString(result.getData()), PrintDataDTO.class);
        if (type == 4) {
            printDataDTO.getPrinterLabel().setLabel("[無効化]");
            printDataDTO.setPrintTypeEnum(PrintTypeEnum.INVALID);
        } else {
            printDataDTO.getPrinterLabel().setLabel(">>再発行<<");
            printDataDTO.setPrintTypeEnum(PrintTypeEnum.ISSUEAGAIN);
        }
        printDataDTO.setPrintType(type);
        printDataDTO.setDianPuId(dianPuId);
        printDataDTO.setDingDanId(id);
        // With no food lines at all, nothing is printed for any printer.
        if (CollectionUtil.isNotEmpty(printDataDTO.getPrintFoods())) {
            // The config "QianTaiZaiFaXinPrinter" picks which printers get customer receipts. "0"
            // sends them to BiaoShi 1 printers; any other value, blank included, sends them to
            // BiaoShi 2 printers.
            String printConfig = shopConfigService.getConfig(printDataDTO.getDianPuId(), "QianTaiZaiFaXinPrinter");
            List<PiaodaFenleiDTO> piaodaFenleiDTOS = printDataDTO.getPiaodaFenleiDTOS();
            List<PrintFood> printFoods = printDataDTO.getPrintFoods();
            // First pass: hand out food lines. A BiaoShi 1 printer is limited by the order's
            // comma-separated PrinterId when that is set and not "0". A printer missing from that
            // list is not passed to piaoDaFenLei, so it keeps the food list it came with from the
            // response.
            for (PiaodaFenleiDTO piaodaFenleiDTO : piaodaFenleiDTOS) {
                if (piaodaFenleiDTO.getBiaoShi() == 1) {
                    if (StringUtils.isNotBlank(printDataDTO.getPrinterId()) && !"0".equals(printDataDTO.getPrinterId())) {
                        List<String> list = Arrays.asList(printDataDTO.getPrinterId().split(","));
                        if (list.contains(piaodaFenleiDTO.getId().toString()))
                            piaoDaFenLei(printFoods, piaodaFenleiDTO);
                    } else {
                        piaoDaFenLei(printFoods, piaodaFenleiDTO);
                    }
                } else {
                    piaoDaFenLei(printFoods, piaodaFenleiDTO);
                }
            }
            // Second pass: each printer's own food list is copied into the shared DTO before
            // dispatch. This also undoes the one-dish list left by the per-dish kitchen mode.
            for (PiaodaFenleiDTO piaodaFenleiDTO : piaodaFenleiDTOS) {
                log.info("加载打印机:{},打印数据:{}", piaodaFenleiDTO, piaodaFenleiDTO.getPrintFoods());
                if (CollectionUtil.isEmpty(piaodaFenleiDTO.getPrintFoods())) {
                    continue;
                }
                printDataDTO.setPrintFoods(piaodaFenleiDTO.getPrintFoods());
                //特殊打印机直接跳过
                if (piaodaFenleiDTO.getBiaoShi() == 3 || piaodaFenleiDTO.getBiaoShi() == 4) {
                    continue;
                }
                //前台小票
                if (type == 1 || type == 4) {
                    // The log shows the full order food list, not this printer's share.
                    log.info("前台票打印开始:{}", printFoods);
                    if ("0".equals(printConfig)) {
                        if (piaodaFenleiDTO.getBiaoShi() == 1) {
                            printDataDTO.setPrintFoods(piaodaFenleiDTO.getPrintFoods());
                            printCustomerReceipt(printDataDTO, piaodaFenleiDTO);
                        }
                    } else {
                        if (piaodaFenleiDTO.getBiaoShi() == 2) {
                            printDataDTO.setPrintFoods(piaodaFenleiDTO.getPrintFoods());
                            printCustomerReceipt(printDataDTO, piaodaFenleiDTO);
                        }
                    }
                }
                //后厨小票
                if (type == 2 && piaodaFenleiDTO.getBiaoShi() == 0) {
                    // The kitchen mode comes from "PrintHouChuFangShi", default "1". "0" prints
                    // one slip per dish and other numbers print one summary; a non-numeric value
                    // makes parseInt throw.
                    String houChuFangShi = shopConfigService.getConfig(dianPuId, "PrintHouChuFangShi");
                    houChuFangShi = StringUtils.isNotBlank(houChuFangShi) ? houChuFangShi : "1";
                    printKitchenReceipt(printDataDTO, piaodaFenleiDTO, Integer.parseInt(houChuFangShi));
                }
                //原单据
                if (type == 3 && piaodaFenleiDTO.getBiaoShi() == 1) {
                    printConfirmOrder(printDataDTO, piaodaFenleiDTO);
                }
            }
        }

    }

    /**
     * Sets a printer's food list from the order's lines. BiaoShi 1 and 2 printers get every line.
     * A BiaoShi 0 printer gets only lines whose PrinterId contains its id. Printers with any other
     * BiaoShi are left unchanged.
     */
    private void piaoDaFenLei(List<PrintFood> printFoods, PiaodaFenleiDTO piaodaFenleiDTO) {
        if (piaodaFenleiDTO.getBiaoShi() == 0 || piaodaFenleiDTO.getBiaoShi() == 1 || piaodaFenleiDTO.getBiaoShi() == 2) {
            List<PrintFood> newFoods = new ArrayList<>();
            for (PrintFood printFood : printFoods) {

                //前台打印机收全部菜品，其他只收分配给自己的菜品
                if (piaodaFenleiDTO.getBiaoShi() == 1 || piaodaFenleiDTO.getBiaoShi() == 2) {
                    newFoods.add(printFood);
                } else {
                    // A line with a blank PrinterId goes to no BiaoShi 0 printer.
                    if (StringUtils.isNotBlank(printFood.getPrinterId())) {
                        // Ids are compared as whole comma-separated values. For example, PrinterId
                        // "5,8" matches printers 5 and 8 but not 58.
                        if (Arrays.asList(printFood.getPrinterId().split(",")).contains(piaodaFenleiDTO.getId().toString())) {
                            newFoods.add(printFood);
                        }
                    }
                }
            }
            piaodaFenleiDTO.setPrintFoods(newFoods);

        }
    }
}
