/*
 * Contract for print jobs beyond ordinary order receipts, plus the data lookups they need. Most
 * receipt kinds follow two steps. A fill or get method turns a query DTO into a template, and a
 * print method sends that template to the printer described by a PiaodaFenleiDTO. This pattern
 * holds for seat exchange, reservation, statistics and ActuarialTicket receipts. Other methods
 * fetch order print data and mark it printed, and read a shop's print configuration. The rest
 * drive printer hardware such as the cash box and buzzer, or run test and scheduled prints.
 */
package com.lorbelia.emenu.print.service;

import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.ActuarialTicketDTO;
import com.lorbelia.emenu.print.model.dto.ExchangeSeatDTO;
import com.lorbelia.emenu.print.model.dto.LingshoushudayinlogDTO;
import com.lorbelia.emenu.print.model.dto.MakeAnAppointmentDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.dto.PrintDataParams;
import com.lorbelia.emenu.print.model.dto.SchedulingPrintDTO;
import com.lorbelia.emenu.print.model.dto.StatDTO;
import com.lorbelia.emenu.print.model.param.PrintParamsDTO;
import com.lorbelia.emenu.print.model.printconfig.PrintConfig;
import com.lorbelia.emenu.print.model.template.ActuarialTicketTemplate;
import com.lorbelia.emenu.print.model.template.ExchangeSeatTemplate;
import com.lorbelia.emenu.print.model.template.StatTemplate;
import com.lorbelia.emenu.print.model.template.YuYueTemplate;

import java.util.List;
import java.util.Map;

/**
 * Reservation printing has two entry points: printYuYueTask works from a shop id alone, while
 * printMakeAnAppointment and printYuYueTemplate take already filled templates. schedulePrintTask
 * is the only method here reporting success as a boolean.
 */
public interface PrintService {

    /**
     * 获取点菜数据
     */
    List<PrintDataDTO> getPrintData(PrintDataParams printDataParams);

    /**
     * 更新打印状态
     */
    void updatePrintout(List<Long> ids);

    /**
     * Takes a list of ids, in the same form as updatePrintout.
     */
    void updateSeat(List<Long> ids);

    /**
     * 整合换座小票内容
     */
    ExchangeSeatTemplate fillExchangeSeatTemplate(ExchangeSeatDTO exchangeSeatDTO);

    /**
     * 换座小票的具体打印方法
     */
    void printExchangeSeatReceipt(ExchangeSeatTemplate exchangeSeatTemplate, PiaodaFenleiDTO piaodaFenleiDTO);

    /**
     * 获取打印配置信息
     */
    PrintConfig getPrintConfig(Long dianPuId);

    /**
     * 打开钱箱
     */
    void openCashBox(PiaodaFenleiDTO printerDTO);

    /**
     * 测试打印
     */
    void printTest(PiaodaFenleiDTO piaodaFenleiDTO);
    /**
     * 预约订单的小票打印
     */
    void printMakeAnAppointment(List<YuYueTemplate> templates, PiaodaFenleiDTO printerDTO);

    /**
     * 通过预约单的id获取数据生成打印小票
     */
    void printYuYueTask(Long dianPuId);

    /**
     * 查询预约订单
     */
    List<MakeAnAppointmentDTO> getMakeAnAppointmentDtos(Map<String, Object> params);

    /**
     * 定时打印任务
     */
    boolean schedulePrintTask(SchedulingPrintDTO schedulingPrintDTO);

    /**
     * 蜂鸣器提示
     */
    void buzzerHint(PiaodaFenleiDTO printerDTO);

    /**
     * 添加流水数打印日志
     */
    void saveLingShouShuLog(LingshoushudayinlogDTO lingshoushudayinlogDTO);

    /**
     * 转换数据的工具方法
     */
    PrintParamsDTO convertPrintParamsDto(PrintDataDTO printDataDTO);

    /**
     * 填充预约小票模板
     */
    List<YuYueTemplate> fillYuYueTemplate(List<MakeAnAppointmentDTO> makeAnAppointmentDtos);

    /**
     * 模板方式打印征班小票的填充
     */
    ActuarialTicketTemplate fillActuarialTicketTemplate(ActuarialTicketDTO actuarialTicketDTO);

    /**
     * 整个流水数打印小票的获取内容模板
     */
    ActuarialTicketTemplate getActuarialTicketTemplateData(ActuarialTicketDTO actuarialTicketDTO);

    /**
     * 统计小票打印
     */
    void printStat(StatTemplate statTemplate, PiaodaFenleiDTO piaodaFenleiDTO);

    /**
     * 工具类,格式化输出
     */
    List<String> cashBoxRemark(String remark);

    /**
     * 预约小票打印
     */
    void printYuYueTemplate(YuYueTemplate template, PiaodaFenleiDTO printerDTO);


    /**
     * 模板方式填充统计小票
     */
    StatTemplate fillStat(StatDTO statDTO);

    /**
     * 打印征班小票
     */
    void printActuarialTicket(ActuarialTicketTemplate actuarialTicketTemplate, PiaodaFenleiDTO piaodaFenleiDTO);
}
