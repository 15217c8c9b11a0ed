/*
 * Test REST endpoint that seeds, queues and clears mock receipt-printing data for one fixed shop
 * id. GET v1/test with type 1 saves seven shop print-config rows, type 2 builds mock orders and
 * adds them to PrintQueue, and type 3 deletes that shop's config rows. The static operate map
 * records whether config was generated, so type 1 refuses a second run until type 3 removes the
 * marker. Each mock order carries four printer entries with ids 1 to 4, and its food lines point
 * at printers 2, 3 and 4 by id.
 */
package com.lorbelia.emenu.print.controller;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorbelia.emenu.print.async.PrintQueue;
import com.lorbelia.emenu.print.common.enums.Language;
import com.lorbelia.emenu.print.common.utils.Result;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.entity.ShopConfigEntity;
import com.lorbelia.emenu.print.service.ShopConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import static java.math.BigDecimal.ONE;
import static java.math.BigDecimal.ZERO;

@RestController
@RequestMapping("v1")
@Api(tags = "小票打印测试")
public class TestController {
    private static final Logger log = LoggerFactory.getLogger(TestController.class);
    /**
     * 自增变量保证唯一
     */
    private static final AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * The counter starts at 0, so the first call returns 0. It is appended to order numbers so two
     * orders built in the same second still differ.
     */
    public static synchronized Integer nextIncrement() {
        return atomicInteger.getAndIncrement();
    }

    /**
     * Shared by every request. Only key 1 is used: it holds "generateConfig" after type 1 and is
     * removed by type 3.
     */
    public static final Map<Integer, String> operate = new ConcurrentHashMap<>();

    @Autowired
    private ShopConfigService shopConfigService;

    /**
     * Every config row, order, food line and printer uses this shop id, and type 3 deletes config
     * rows by it.
     */
    private static final Long deptId = 1L;

    /**
     * 打印机连接类型
     */
    private static final String printerConnectType = "SYS";
    /**
     * 打印机字符编码
     */
    private static final String charSet = "GB18030";

    /**
     * Sets the food-line counts in mockPrintFood. The two later loops use integer division, so a
     * value of 51 would still give 25 iterations each.
     */
    private static final Integer printFoodCount = 50;

    /**
     * Number of mock orders queued per type-2 request.
     */
    private static final Integer orderCount = 1;

    /***
     *
     * <p>初始化店铺打印配置</p>
     */
    public void initPrintConfig() {
        // Double-brace initialisation builds an anonymous ArrayList subclass holding seven rows.
        // Three language codes are set to the ja_JP key, and four flag codes are set to "0".
        List<ShopConfigEntity> shopConfigEntities = new ArrayList<ShopConfigEntity>() {
            {
                add(new ShopConfigEntity()
                        .setDeptId(deptId)
                        .setParamCode("PrintQianTaiYuYan")
                        .setParamValue(Language.ja_JP.getKey().toString()));
                add(new ShopConfigEntity()
                        .setDeptId(deptId)
                        .setParamCode("PeiSongXiaoPiaoYuYan")
                        .setParamValue(Language.ja_JP.getKey().toString()));
                add(new ShopConfigEntity()
                        .setDeptId(deptId)
                        .setParamCode("PrintHouChuYuYan")
                        .setParamValue(Language.ja_JP.getKey().toString()));
                add(new ShopConfigEntity()
                        .setDeptId(deptId)
                        .setParamCode("PrintHouChuFangShi")
                        .setParamValue("0"));
                add(new ShopConfigEntity()
                        .setDeptId(deptId)
                        .setParamCode("PrintQianTaiXiaoPiao")
                        .setParamValue("0"));
                add(new ShopConfigEntity()
                        .setDeptId(deptId)
                        .setParamCode("PrintCaiPinQueRenDan")
                        .setParamValue("0"));
                add(new ShopConfigEntity()
                        .setDeptId(deptId)
                        .setParamCode("refundFoodPrintReceipt")
                        .setParamValue("0"));
            }
        };
        // Inserts the rows in one batch. The boolean result is only logged; the endpoint reports
        // success either way.
        boolean saveBatch = shopConfigService.saveBatch(shopConfigEntities);
        log.info("保存配置{}", saveBatch);
    }

    /**
     * 生成打印数据
     */
    private PrintDataDTO generatePrintData() {
        // This one snowflake id becomes the order id, and mockPrintFood copies it into each food
        // line.
        long nextId = IdUtil.getSnowflakeNextId();
        PrintDataDTO printDataDTO = new PrintDataDTO();
        printDataDTO.setStoreName("单元测试");
        printDataDTO.setDianHua("5550123");
        printDataDTO.setZipCode("E00001");
        printDataDTO.setStoreAddress("示例区示例路1号");
        printDataDTO.setDingDanId(nextId);
        // Must run after setDingDanId, because it reads the order id back from the DTO.
        printDataDTO.setPrintFoods(mockPrintFood(printDataDTO.getDingDanId()));
        printDataDTO.setPiaodaFenleiDTOS(mockPrinter());
        printDataDTO.setDianPuId(deptId);
        printDataDTO.setJiuCanFangShi(2);
        // Builds "A04", then the current time as 14 digits (yyyyMMddHHmmss), then the counter. Two
        // orders in the same second therefore end in 0 and 1.
        printDataDTO.setDingDanHao("A04" + DateUtil.format(DateUtil.date(), "yyyyMMddHHmmss") + nextIncrement());
        // The short number is the full order number, not a shortened form.
        printDataDTO.setShortNo(printDataDTO.getDingDanHao());
        printDataDTO.setSeatName("测试席位");
        printDataDTO.setPrintTime(DateUtil.date());
        printDataDTO.setRenShu("12");
        printDataDTO.setReason("单元测试");
        printDataDTO.setCreateDate(DateUtil.format(DateUtil.date(), "yyyy-MM-dd HH:mm:ss"));
        return printDataDTO;
    }

    /**
     * Produces 200 lines with the value 50: 50×2 for printer 2, 25×2 for printer 3 and 25×2 for
     * printer 4. Each pair shares one food id, with one zh_CN line and one ja_JP line.
     */
    private List<PrintFood> mockPrintFood(Long dingDanId) {
        List<PrintFood> printFoods = new ArrayList<>();
        for (int i = 1; i <= printFoodCount; i++) {
            long snowflakeNextId = IdUtil.getSnowflakeNextId();
            printFoods.add(mockFood(2L, Language.zh_CN.getKey(), snowflakeNextId, dingDanId));
            printFoods.add(mockFood(2L, Language.ja_JP.getKey(), snowflakeNextId, dingDanId));
        }
        for (int i = 0; i < (printFoodCount / 2); i++) {
            long snowflakeNextId = IdUtil.getSnowflakeNextId();
            printFoods.add(mockFood(3L, Language.zh_CN.getKey(), snowflakeNextId, dingDanId));
            printFoods.add(mockFood(3L, Language.ja_JP.getKey(), snowflakeNextId, dingDanId));
        }
        for (int i = 0; i < (printFoodCount / 2); i++) {
            long snowflakeNextId = IdUtil.getSnowflakeNextId();
            printFoods.add(mockFood(4L, Language.zh_CN.getKey(), snowflakeNextId, dingDanId));
            printFoods.add(mockFood(4L, Language.ja_JP.getKey(), snowflakeNextId, dingDanId));
        }
        return printFoods;
    }

    @GetMapping("test")
    @ApiImplicitParams(@ApiImplicitParam(name = "type", value = "1：生成测试配置,2:生成打印数据,3:清空测试配置", example = "1", required = true, paramType = "query",
            dataTypeClass = Integer.class))
    @ApiOperation("模拟测试店铺打印")
    public Result<String> test(Integer type) {
        // A check for type 1 comes first. Each branch returns, so at most one action runs per
        // request.
        if (type == 1) {
            // A second type 1 returns a success result with a refusal message instead of inserting
            // duplicate config rows.
            if ("generateConfig".equals(operate.get(1))) {
                return new Result<String>().ok("禁止重生成配置");
            }
            this.initPrintConfig();
            // Here type is 1, so this sets the same key that the check above and type 3 use.
            operate.put(type, "generateConfig");
            return new Result<String>().ok("测试配置已生成");
        }
        if (type == 2) {
            // Each iteration builds a new order with fresh snowflake ids and adds it to
            // PrintQueue.
            for (int i = 0; i < orderCount; i++) {
                PrintQueue.add(generatePrintData());
            }
            return new Result<String>().ok("打印数据已生成");
        }
        //清空测试的配置
        if (type == 3) {
            // Deletes every config row whose deptId is 1, not just the seven inserted by type 1.
            shopConfigService.remove(new QueryWrapper<ShopConfigEntity>().lambda()
                    .eq(ShopConfigEntity::getDeptId, deptId));
            // Clearing the marker lets type 1 generate config again.
            operate.remove(1);
            return new Result<String>().ok("测试配置已清空");
        }
        // Unrecognised type values still return an ok result, carrying this message.
        return new Result<String>().ok("未知操作");
    }

    /**
     * Each line gets its own snowflake id, while foodId comes from the caller so paired language
     * lines match. The amounts are fixed: unit and subtotal are 12, quantity is "1", price is
     * "12.00", BaiFenZhiShiNeiShuiDuiXiangE is 12, XiaoFeiShuiNeiBaiFenZhiShi is ONE, and the
     * other amounts are zero.
     */
    public PrintFood mockFood(Long printerId, Integer language, Long foodId, Long orderId) {
        return new PrintFood()
                .setId(IdUtil.getSnowflakeNextId())
                .setDingDanId(orderId)
                .setPrinterId(printerId.toString())
                .setLanguage(language)
                .setFoodId(foodId)
                .setFoodName("测试菜品")
                .setShiYongFangShi(2)
                .setDanJiaNeiShui(new BigDecimal(12))
                .setDanJiaWaiShui(ZERO)
                .setXiaoJiJinE(new BigDecimal(12))
                .setWaiShuiJinE(ZERO)
                .setNeiShuiJinE(ZERO)
                .setBaiFenZhiBaNeiShuiDuiXiangE(ZERO)
                .setBaiFenZhiBaWaiShuiDuiXiangE(ZERO)
                .setBaiFenZhiShiWaiShuiDuiXiangE(ZERO)
                .setBaiFenZhiShiNeiShuiDuiXiangE(new BigDecimal(12))
                .setXiaoFeiShuiWaiBaiFenZhiBa(ZERO)
                .setXiaoFeiShuiNeiBaiFenZhiBa(ZERO)
                .setXiaoFeiShuiWaiBaiFenZhiShi(ZERO)
                .setXiaoFeiShuiNeiBaiFenZhiShi(ONE)
                .setCreateDate(DateUtil.date())
                .setPrice("12.00")
                .setNum("1");
    }

    /**
     * Returns four printers, all using GB18030, connect type "SYS" and port "9100". Id 1 has
     * BiaoShi 1 and ids 2 to 4 have BiaoShi 0. The ids match the printerId strings set on the food
     * lines.
     */
    private List<PiaodaFenleiDTO> mockPrinter() {
        List<PiaodaFenleiDTO> list = new ArrayList<>();
        PiaodaFenleiDTO qianTai = new PiaodaFenleiDTO();
        qianTai.setId(1L);
        qianTai.setMingCheng("前台打印机");
        qianTai.setIp("192.168.0.100");
        qianTai.setDianPuId(deptId);
        qianTai.setZiFuBianMa(charSet);
        qianTai.setLianJieFangShi(printerConnectType);
        qianTai.setBiaoShi(1);
        qianTai.setDuanKouHao("9100");
        qianTai.setBeiZhu("GP-L80180 Series");
        list.add(qianTai);

        PiaodaFenleiDTO houChu1 = new PiaodaFenleiDTO();
        houChu1.setId(2L);
        houChu1.setMingCheng("后厨打印机1");
        houChu1.setIp("192.168.0.101");
        houChu1.setZiFuBianMa(charSet);
        houChu1.setLianJieFangShi(printerConnectType);
        houChu1.setBiaoShi(0);
        houChu1.setDuanKouHao("9100");
        houChu1.setDianPuId(deptId);
        houChu1.setBeiZhu("POS-80C1");
        list.add(houChu1);

        PiaodaFenleiDTO houChu2 = new PiaodaFenleiDTO();
        houChu2.setId(3L);
        houChu2.setMingCheng("后厨打印机2");
        houChu2.setIp("192.168.0.102");
        houChu2.setZiFuBianMa(charSet);
        houChu2.setLianJieFangShi(printerConnectType);
        houChu2.setBiaoShi(0);
        houChu2.setDuanKouHao("9100");
        houChu2.setDianPuId(deptId);
        houChu2.setBeiZhu("POS-80C101");
        list.add(houChu2);

        // Entry 4 repeats the name, IP, port and BeiZhu of entry 3 and differs only in id. Food
        // lines sent to printer 4 thus share an address with printer 3.
        PiaodaFenleiDTO jiuShui = new PiaodaFenleiDTO();
        jiuShui.setId(4L);
        jiuShui.setMingCheng("后厨打印机2");
        jiuShui.setIp("192.168.0.102");
        jiuShui.setZiFuBianMa(charSet);
        jiuShui.setLianJieFangShi(printerConnectType);
        jiuShui.setBiaoShi(0);
        jiuShui.setDuanKouHao("9100");
        jiuShui.setDianPuId(deptId);
        jiuShui.setBeiZhu("POS-80C101");
        list.add(jiuShui);

        return list;
    }
}
