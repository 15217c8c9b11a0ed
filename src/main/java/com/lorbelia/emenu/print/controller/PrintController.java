/*
 * Exposes the receipt printing HTTP endpoints under v1/printer. Most of them validate or default
 * the request DTO, build template data through PrintService or TemplatePrintService, and pass it
 * to those services together with the printer settings held in a PiaodaFenleiDTO. Two endpoints
 * use PrintHelper directly: the status check only connects and closes, and the seat QR endpoint
 * connects, writes ESC/POS commands and closes. The invoice endpoint fills an XML template from
 * the DTO's properties, prints it count times and then writes a log row. The GET seat-exchange
 * endpoint first fetches its DTO from the remote API at serverConfig.apis.
 */
package com.lorbelia.emenu.print.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorbelia.emenu.print.common.enums.Language;
import com.lorbelia.emenu.print.common.exception.CommonException;
import com.lorbelia.emenu.print.common.utils.IncrementHelper;
import com.lorbelia.emenu.print.common.utils.Result;
import com.lorbelia.emenu.print.common.utils.SpringContextUtils;
import com.lorbelia.emenu.print.common.utils.TemplateLoader;
import com.lorbelia.emenu.print.common.validate.ValidList;
import com.lorbelia.emenu.print.helper.PrintHelper;
import com.lorbelia.emenu.print.model.dto.ActuarialTicketDTO;
import com.lorbelia.emenu.print.model.dto.ExchangeSeatDTO;
import com.lorbelia.emenu.print.model.dto.InvoiceDTO;
import com.lorbelia.emenu.print.model.dto.LingshoushudayinlogDTO;
import com.lorbelia.emenu.print.model.dto.PaymentReceiptDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.dto.SchedulingPrintDTO;
import com.lorbelia.emenu.print.model.dto.SeatQrCodeDTO;
import com.lorbelia.emenu.print.model.dto.StatDTO;
import com.lorbelia.emenu.print.model.template.ActuarialTicketTemplate;
import com.lorbelia.emenu.print.model.template.ExchangeSeatTemplate;
import com.lorbelia.emenu.print.model.template.StatTemplate;
import com.lorbelia.emenu.print.service.PrintLogService;
import com.lorbelia.emenu.print.service.PrintService;
import com.lorbelia.emenu.print.service.TemplatePrintService;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.barcode.QRCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @discription 打印机
 **/
@RestController
@RequestMapping("v1/printer")
@Api(tags = "小票打印")
public class PrintController {
    @Autowired
    private PrintService printService;

    @Autowired
    private PrintLogService printLogService;

    @Autowired
    private TemplatePrintService templatePrintService;

    /**
     * Base of the remote API; the seat-exchange endpoint appends a path that already begins with a
     * slash.
     */
    @Value("${serverConfig.apis}")
    private String BASE_URL;

    @PostMapping("status")
    @ApiOperation("检测打印机状态")
    public Result<String> printerInfo(@RequestBody PiaodaFenleiDTO dto) {
        // The connection is opened only to obtain the status and is closed right away, and the
        // status is read after the close.
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);
        printHelper.close();
        return new Result<String>().ok(printHelper.getPrinterStatus());
    }

    @PostMapping("openCashBox")
    @ApiOperation("打开钱箱")
    public Result openCashBox(@RequestBody PiaodaFenleiDTO dto){
        printService.openCashBox(dto);
        return new Result();
    }
    @PostMapping("qrCode")
    @ApiOperation("席位二维码打印")
    public Result printSeatQrcode(@RequestBody SeatQrCodeDTO dto) {
        PrintHelper printHelper = PrintHelper.connectPrinter(dto.getPiaodaFenleiDTO());
        // Only the exact string "successful" counts as online; any other status fails the request
        // with a RuntimeException before anything is written.
        if ("successful".equals(printHelper.getPrinterStatus())) {
            // Centred bold text at double width and height for the seat name heading.
            Style style = new Style()
                    .setJustification(EscPosConst.Justification.Center)
                    .setBold(true)
                    .setFontSize(Style.FontSize._2, Style.FontSize._2);
            try {
                //第一行显示席位名称
                printHelper.writeLF(style, dto.getSeatName());
                printHelper.drawLine();
                //二维码大小
                QRCode qrCode = new QRCode();
                // Level L is the lowest error-correction level, trading damage tolerance for a
                // smaller code.
                qrCode.setErrorCorrectionLevel(QRCode.QRErrorCorrectionLevel.QR_ECLEVEL_L);
                qrCode.setJustification(EscPosConst.Justification.Center);
                qrCode.setSize(16);
                //二维码内容
                printHelper
                        .write(qrCode, dto.getUrl())
                        .feed(5)
                        .cut(EscPos.CutMode.FULL).close();
            } catch (IOException e) {
                // On a write failure the connection is closed before rethrowing, so a failed job
                // does not leave it open.
                printHelper.close();
                throw new RuntimeException(e);
            }
        }else{
            throw new RuntimeException("打印机掉线");
        }
        return new Result();
    }

    @PostMapping("test")
    @ApiOperation("测试打印")
    public Result printTest(@RequestBody PiaodaFenleiDTO dto) {
        printService.printTest(dto);
        return new Result();
    }

    @GetMapping("generateKitchenReceiptNo")
    @ApiOperation("获取后厨小票编码")
    public Result generateKitchenReceiptNo(){
        // The value from IncrementHelper.increment() is handed to the log service, and its result
        // is returned as the kitchen receipt number.
        return new Result().ok(printLogService.generateKitchenReceiptNo(IncrementHelper.increment()));
    }

    @PostMapping("invoice")
    @ApiOperation("领收書打印")
    public Result printInvoice(@RequestBody @Validated InvoiceDTO dto){
        // A blank ip or DuanKouHao is rejected with CommonException before any template work.
        if (StringUtils.isBlank(dto.getPiaodaFenleiDTO().getIp())  || StringUtils.isBlank(dto.getPiaodaFenleiDTO().getDuanKouHao()) ) {
            throw new CommonException("端口号或ip不能为空");
        }
        // A missing count defaults to one copy; the count bounds the print loop below, so zero or
        // a negative count prints nothing.
        if( dto.getCount() == null){
            dto.setCount(1);
        }
        // Total tax is the sum of the two tax fields, e.g. 80 and 120 give a sumTax of 200; it is
        // set before the bean is turned into a map so the template can show it.
        dto.setSumTax(dto.getBaiFenZhiBaShui().add(dto.getBaiFenZhiShiShui()));
        TemplateLoader templateLoader = new TemplateLoader();
        //系统根据模板名称获取模板
        String invoiceTemplate = SpringContextUtils.getValue("invoiceTemplate", String.class); //获取领收書打印模板
        if(StringUtils.isBlank(invoiceTemplate)){
            invoiceTemplate = "invoice_receipt.xml";
        }
        Element drawList = templateLoader.loadTemplate(invoiceTemplate);
        // The template root can mark upsidedown="1"; only the default template's print path
        // receives this flag.
        boolean upsidedown = TemplateLoader.checkPropertyEquals(drawList, "upsidedown", "1");
        // Print time defaults to now when absent, again set before the map conversion so the
        // filled template sees it.
        if(dto.getPrintTime() == null){
            dto.setPrintTime(DateUtil.date());
        }
        // The DTO is flattened to a property map and filled into the template elements once, and
        // the same filled list is reused for every copy.
        List<Element> elements = templateLoader.fillElement(drawList.elements(), BeanUtil.beanToMap(dto));

        for(int i = 0; i< dto.getCount() ; i++){
            // The default template goes through the generic print path with the upside-down flag,
            // while any other configured template goes through printInvoicePlus.
            if("invoice_receipt.xml".equals(invoiceTemplate)){
                templatePrintService.print(dto.getPiaodaFenleiDTO(), upsidedown, elements);
            }else{
                templatePrintService.printInvoicePlus(dto.getPiaodaFenleiDTO(), elements);
            }
        }

        // Logging runs only after printing and only when an order id is present; any exception
        // here is printed and swallowed, so a logging error never fails a request whose receipt
        // has already printed.
        try {
            if(dto.getId() != null) {
                LingshoushudayinlogDTO lingshoushudayinlogDTO = new LingshoushudayinlogDTO();
                lingshoushudayinlogDTO.setDianPuID(dto.getPiaodaFenleiDTO().getDianPuId());
                lingshoushudayinlogDTO.setJinE(dto.getAmount());
                lingshoushudayinlogDTO.setDaYinRenName(dto.getCashierName());
                // The single order id is stored as a string in the field that holds a list of
                // order ids.
                lingshoushudayinlogDTO.setDingDanIDList(dto.getId().toString());
                printService.saveLingShouShuLog(lingshoushudayinlogDTO);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return new Result();
    }

    @PostMapping("stat")
    @ApiOperation("点检票打印")
    public Result printStat(@RequestBody @Validated StatDTO dto) {
        // The stat template is filled first; the same blank ip/DuanKouHao rule as the invoice
        // endpoint then applies before printing.
        StatTemplate statTemplate = printService.fillStat(dto);

        if (StringUtils.isBlank(dto.getPiaodaFenleiDTO().getIp()) || StringUtils.isBlank(dto.getPiaodaFenleiDTO().getDuanKouHao())) {
           throw  new CommonException("端口号或ip不能为空");
        }
        printService.printStat(statTemplate,dto.getPiaodaFenleiDTO());
        return new Result();
    }

    @PostMapping("actuarialTicket")
    @ApiOperation("精算票打印")
    public Result printActuarialTicket(@RequestBody @Validated ActuarialTicketDTO dto) {
        // Building the template data and printing are both delegated to PrintService, using the
        // printer settings carried in the DTO.
        ActuarialTicketTemplate templateData = printService.getActuarialTicketTemplateData(dto);
        PiaodaFenleiDTO ticket = dto.getPiaodaFenleiDTO();
        printService.printActuarialTicket(templateData, ticket);
        return new Result();
    }

    @PostMapping("rePrintPayment")
    @ApiOperation("结账单打印")
    public Result rePrintPayment(@RequestBody @Validated ValidList<PaymentReceiptDTO> dtos) {
       // The whole list of receipts is passed to the service in one call.
       templatePrintService.printPaymentReceipt(dtos);
       return new Result();
    }

    @GetMapping("common")
    @ApiOperation("公共打印")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dianPuId",value = "店铺id",example = "1155312746270658562",required = true,paramType = "query",dataTypeClass = Long.class),
            @ApiImplicitParam(name = "type",value = "类型：1：请求书或前台小票再打印,2:后厨小票再打印,3:上菜确认单,4:無効化订单打印",example = "1",required = true,paramType = "query",dataTypeClass = Integer.class),
            @ApiImplicitParam(name = "id",value = "订单id",required = true,paramType = "query",dataTypeClass = Long.class),
    })
    public Result common(@RequestParam @ApiIgnore Map<String,Object> params) {
        // All query parameters are forwarded as a raw map, so dianPuId, type and id are
        // interpreted by reissueReceipt and not here.
        templatePrintService.reissueReceipt(params);
        return new Result();
    }

    @GetMapping("fastFoodRestaurantPrintMode")
    @ApiOperation("快餐店打印")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dianPuId",value = "店铺id",example = "1155312746270658562",required = true,paramType = "query",dataTypeClass = Long.class),
            @ApiImplicitParam(name = "id",value = "订单id",required = true,paramType = "query",dataTypeClass = Long.class),
    })
    public Result fastFoodRestaurantPrintMode(@RequestParam @ApiIgnore Map<String,Object> params) {
        // id and dianPuId are converted to Long with MapUtil, which yields null for a missing key,
        // and are handed to schedulePrintTask.
        printService.schedulePrintTask(new SchedulingPrintDTO().setId(MapUtil.getLong(params,"id")).setDianPuId(MapUtil.getLong(params,"dianPuId")));
        return new Result();
    }

    @PostMapping("exchangeSeat/receipt")
    @ApiOperation("交换席位提示票据")
    public Result exchangeSeatReceipt(@RequestBody @Validated ExchangeSeatDTO dto) {
        ExchangeSeatTemplate template = printService.fillExchangeSeatTemplate(dto);
        printService.printExchangeSeatReceipt(template, dto.getPiaodaFenleiDTO());
        return new Result();
    }

    @GetMapping("exchange/seat")
    @ApiOperation("交换席位小票打印(旧版服务员)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceSeatId",value = "源席位id", paramType = "query",required = true,dataTypeClass = Long.class),
            @ApiImplicitParam(name = "objectSeatId",value = "目标席位id", paramType = "query",required = true,dataTypeClass = Long.class),
    })
    public Result exchangeSeatReceipt2(@RequestParam @ApiIgnore Map<String,Object> params) {
        // The remote call always carries the ja_JP language code, added to the forwarded query
        // parameters.
        params.put("reqLanguage",Language.ja_JP.getCode());
        String url = "/v1/common/print/exchangeSeat";
        // HttpUtil.get sends the parameters as a query string; the body is read as a JSON wrapper
        // whose data field holds an ExchangeSeatDTO.
        String result = HttpUtil.get(BASE_URL + url, params);
        // A blank response or a null data field ends the request with an empty Result, so nothing
        // is printed and no error reaches the caller.
        if (StringUtils.isNotBlank(result)) {
            JSONObject jsonObject = JSON.parseObject(result, JSONObject.class);
            Object data = jsonObject.get("data");
            if (data != null) {
                // data is serialised back to a string and parsed again to bind it to the DTO type,
                // then follows the same fill-and-print path as the POST exchangeSeat/receipt
                // endpoint.
                ExchangeSeatDTO dto = JSON.parseObject(data.toString(), ExchangeSeatDTO.class);
                ExchangeSeatTemplate template = printService.fillExchangeSeatTemplate(dto);
                printService.printExchangeSeatReceipt(template, dto.getPiaodaFenleiDTO());
            }
        }
        return new Result();
    }
}
