/*
 * Holds one record of nineteen fields as a mutable, serializable bean, with a getter and a setter
 * for each field and no checks on the values. The fastjson annotation sets the JSON date format of
 * yuDingRiQi, and the Swagger annotations only label the model and its fields in generated API
 * docs. equals and hashCode use every instance field, each compared null-safely by value, so two
 * instances are equal exactly when all nineteen pairs match. toString prints all of them in
 * declaration order.
 */
package com.lorbelia.emenu.print.model.dto;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The ApiModel label appears only in Swagger documentation and has no effect on serialization,
 * equality or any other behaviour of the class.
 */
@ApiModel("席位预约表")
public class XiweiYuyueDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible while fields change. If it is
     * changed, streams written with 1L fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID=1L;

    /**
     * id has no Swagger description but still takes part in equals and hashCode, so two records
     * that differ only in id are not equal.
     */
    private Long id;

    @ApiModelProperty("店铺Id")
    private Long dianPuId;

    /**
     * The pattern applies only when fastjson writes or reads JSON, where just year, month and day
     * appear. The Date in memory keeps its full millisecond value, and equals compares that value.
     * Two instances that serialize to the same day, for example 10:00 and 18:00 on one date,
     * therefore compare unequal.
     */
    @JSONField(format = "yyyy-MM-dd")
    @ApiModelProperty("预定日期")
    private Date yuDingRiQi;

    @ApiModelProperty("预约时段Id")
    private Long shiDuanId;

    @ApiModelProperty("预约时段名称")
    private String shiDuanMingCheng;

    @ApiModelProperty("预约客人的Id（如果是注册会员的话）")
    private Long keRenId;

    @ApiModelProperty("预约客人的姓名")
    private String keRenXingMing;

    @ApiModelProperty("预约客人的联系电话")
    private String keRenDianHua;

    /**
     * zhuangTai is a nullable Integer, and nothing in this class limits it to the codes listed in
     * the annotation (0, 1, 2, -2, 3). Callers that unbox it to an int must handle null first, or
     * they get a NullPointerException.
     */
    @ApiModelProperty("状态0：未到店，1：已到店 2：已接受  -2：已拒绝 3：已取消")
    private Integer zhuangTai;

    @ApiModelProperty("预约客人的电子邮箱")
    private String keRenEmail;

    /**
     * daoDianShiJian is kept as free text rather than a Date, so no format is parsed or enforced.
     * Equality is an exact, case-sensitive string match.
     */
    @ApiModelProperty("预计到店时间")
    private String daoDianShiJian;

    @ApiModelProperty("人数")
    private Integer renShu;

    /**
     * All ids are held in one String, and this class never splits or normalises it. Equality is
     * therefore order-sensitive and whitespace-sensitive, so "1;2" and "2;1" make two otherwise
     * identical records unequal.
     */
    @ApiModelProperty("席位Id列表，分号隔开")
    private String xiWeiIdList;

    @ApiModelProperty("标识")
    private Integer biaoShi;

    @ApiModelProperty("备注")
    private String beiZhu;

    @ApiModelProperty("创建者")
    private Long creator;

    /**
     * createDate and updateDate are mutable Date objects stored and returned by reference.
     * Changing one after the record has gone into a HashSet or HashMap changes its hashCode and
     * can make it impossible to find.
     */
    @ApiModelProperty("创建时间")
    private Date createDate;

    @ApiModelProperty("更新者")
    private Long updater;

    @ApiModelProperty("更新时间")
    private Date updateDate;

    /**
     * Each getter returns its field directly with no copy or default. equals, hashCode and
     * toString read the fields through these getters, so a subclass override of a getter also
     * changes equality, hashing and the string form.
     */
    public Long getId() {
        return this.id;
      }
    
      public Long getDianPuId() {
        return this.dianPuId;
      }
    
      public Date getYuDingRiQi() {
        return this.yuDingRiQi;
      }
    
      public Long getShiDuanId() {
        return this.shiDuanId;
      }
    
      public String getShiDuanMingCheng() {
        return this.shiDuanMingCheng;
      }
    
      public Long getKeRenId() {
        return this.keRenId;
      }
    
      public String getKeRenXingMing() {
        return this.keRenXingMing;
      }
    
      public String getKeRenDianHua() {
        return this.keRenDianHua;
      }
    
      public Integer getZhuangTai() {
        return this.zhuangTai;
      }
    
      public String getKeRenEmail() {
        return this.keRenEmail;
      }
    
      public String getDaoDianShiJian() {
        return this.daoDianShiJian;
      }
    
      public Integer getRenShu() {
        return this.renShu;
      }
    
      public String getXiWeiIdList() {
        return this.xiWeiIdList;
      }
    
      public Integer getBiaoShi() {
        return this.biaoShi;
      }
    
      public String getBeiZhu() {
        return this.beiZhu;
      }
    
      public Long getCreator() {
        return this.creator;
      }
    
      public Date getCreateDate() {
        return this.createDate;
      }
    
      public Long getUpdater() {
        return this.updater;
      }
    
      public Date getUpdateDate() {
        return this.updateDate;
      }
    
      /**
       * Each setter stores its argument as given, including null, with no validation or copying.
       * Any rules on values, such as allowed zhuangTai codes or a positive renShu, are left to the
       * callers.
       */
      public void setId(final Long id) {
        this.id = id;
      }
    
      public void setDianPuId(final Long dianPuId) {
        this.dianPuId = dianPuId;
      }
    
      public void setYuDingRiQi(final Date yuDingRiQi) {
        this.yuDingRiQi = yuDingRiQi;
      }
    
      public void setShiDuanId(final Long shiDuanId) {
        this.shiDuanId = shiDuanId;
      }
    
      public void setShiDuanMingCheng(final String shiDuanMingCheng) {
        this.shiDuanMingCheng = shiDuanMingCheng;
      }
    
      public void setKeRenId(final Long keRenId) {
        this.keRenId = keRenId;
      }
    
      public void setKeRenXingMing(final String keRenXingMing) {
        this.keRenXingMing = keRenXingMing;
      }
    
      public void setKeRenDianHua(final String keRenDianHua) {
        this.keRenDianHua = keRenDianHua;
      }
    
      public void setZhuangTai(final Integer zhuangTai) {
        this.zhuangTai = zhuangTai;
      }
    
      public void setKeRenEmail(final String keRenEmail) {
        this.keRenEmail = keRenEmail;
      }
    
      public void setDaoDianShiJian(final String daoDianShiJian) {
        this.daoDianShiJian = daoDianShiJian;
      }
    
      public void setRenShu(final Integer renShu) {
        this.renShu = renShu;
      }
    
      public void setXiWeiIdList(final String xiWeiIdList) {
        this.xiWeiIdList = xiWeiIdList;
      }
    
      public void setBiaoShi(final Integer biaoShi) {
        this.biaoShi = biaoShi;
      }
    
      public void setBeiZhu(final String beiZhu) {
        this.beiZhu = beiZhu;
      }
    
      public void setCreator(final Long creator) {
        this.creator = creator;
      }
    
      public void setCreateDate(final Date createDate) {
        this.createDate = createDate;
      }
    
      public void setUpdater(final Long updater) {
        this.updater = updater;
      }
    
      public void setUpdateDate(final Date updateDate) {
        this.updateDate = updateDate;
      }
    
      /**
       * The identity check returns early for the same reference, and instanceof rejects null and
       * unrelated types. canEqual then lets a subclass refuse the comparison so the result stays
       * symmetric. The fields are compared one by one, and the first mismatch returns false. The
       * order of the checks only affects how soon that exit happens, not the result.
       */
      public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof XiweiYuyueDTO)) return false;
        final XiweiYuyueDTO other = (XiweiYuyueDTO)o;
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$dianPuId = this.getDianPuId();
        final Object other$dianPuId = other.getDianPuId();
        if (this$dianPuId == null ? other$dianPuId != null : !this$dianPuId.equals(other$dianPuId)) return false;
        final Object this$shiDuanId = this.getShiDuanId();
        final Object other$shiDuanId = other.getShiDuanId();
        if (this$shiDuanId == null ? other$shiDuanId != null : !this$shiDuanId.equals(other$shiDuanId)) return false;
        final Object this$keRenId = this.getKeRenId();
        final Object other$keRenId = other.getKeRenId();
        if (this$keRenId == null ? other$keRenId != null : !this$keRenId.equals(other$keRenId)) return false;
        final Object this$zhuangTai = this.getZhuangTai();
        final Object other$zhuangTai = other.getZhuangTai();
        if (this$zhuangTai == null ? other$zhuangTai != null : !this$zhuangTai.equals(other$zhuangTai)) return false;
        final Object this$renShu = this.getRenShu();
        final Object other$renShu = other.getRenShu();
        if (this$renShu == null ? other$renShu != null : !this$renShu.equals(other$renShu)) return false;
        final Object this$biaoShi = this.getBiaoShi();
        final Object other$biaoShi = other.getBiaoShi();
        if (this$biaoShi == null ? other$biaoShi != null : !this$biaoShi.equals(other$biaoShi)) return false;
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        final Object this$updater = this.getUpdater();
        final Object other$updater = other.getUpdater();
        if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
        final Object this$yuDingRiQi = this.getYuDingRiQi();
        final Object other$yuDingRiQi = other.getYuDingRiQi();
        if (this$yuDingRiQi == null ? other$yuDingRiQi != null : !this$yuDingRiQi.equals(other$yuDingRiQi)) return false;
        final Object this$shiDuanMingCheng = this.getShiDuanMingCheng();
        final Object other$shiDuanMingCheng = other.getShiDuanMingCheng();
        if (this$shiDuanMingCheng == null ? other$shiDuanMingCheng != null : !this$shiDuanMingCheng.equals(other$shiDuanMingCheng)) return false;
        final Object this$keRenXingMing = this.getKeRenXingMing();
        final Object other$keRenXingMing = other.getKeRenXingMing();
        if (this$keRenXingMing == null ? other$keRenXingMing != null : !this$keRenXingMing.equals(other$keRenXingMing)) return false;
        final Object this$keRenDianHua = this.getKeRenDianHua();
        final Object other$keRenDianHua = other.getKeRenDianHua();
        if (this$keRenDianHua == null ? other$keRenDianHua != null : !this$keRenDianHua.equals(other$keRenDianHua)) return false;
        final Object this$keRenEmail = this.getKeRenEmail();
        final Object other$keRenEmail = other.getKeRenEmail();
        if (this$keRenEmail == null ? other$keRenEmail != null : !this$keRenEmail.equals(other$keRenEmail)) return false;
        final Object this$daoDianShiJian = this.getDaoDianShiJian();
        final Object other$daoDianShiJian = other.getDaoDianShiJian();
        if (this$daoDianShiJian == null ? other$daoDianShiJian != null : !this$daoDianShiJian.equals(other$daoDianShiJian)) return false;
        final Object this$xiWeiIdList = this.getXiWeiIdList();
        final Object other$xiWeiIdList = other.getXiWeiIdList();
        if (this$xiWeiIdList == null ? other$xiWeiIdList != null : !this$xiWeiIdList.equals(other$xiWeiIdList)) return false;
        final Object this$beiZhu = this.getBeiZhu();
        final Object other$beiZhu = other.getBeiZhu();
        if (this$beiZhu == null ? other$beiZhu != null : !this$beiZhu.equals(other$beiZhu)) return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate)) return false;
        final Object this$updateDate = this.getUpdateDate();
        final Object other$updateDate = other.getUpdateDate();
        if (this$updateDate == null ? other$updateDate != null : !this$updateDate.equals(other$updateDate)) return false;
        return true;
      }
    
      /**
       * A subclass that adds state should override this to test for its own type. Then
       * base.equals(sub) and sub.equals(base) both return false, instead of differing by
       * direction.
       */
      protected boolean canEqual(final Object other) {
        return other instanceof XiweiYuyueDTO;
      }
    
      /**
       * The hash starts at 1, and for each field it is multiplied by 59 and the field's hash, or
       * 43 for null, is added. Int overflow simply wraps around. With every field null, the first
       * step gives 1*59+43 = 102 and the second gives 102*59+43 = 6061. The fields used are the
       * same as in equals, so equal instances always get equal hashes.
       */
      public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        final Object $dianPuId = this.getDianPuId();
        result = result * 59 + ($dianPuId == null ? 43 : $dianPuId.hashCode());
        final Object $shiDuanId = this.getShiDuanId();
        result = result * 59 + ($shiDuanId == null ? 43 : $shiDuanId.hashCode());
        final Object $keRenId = this.getKeRenId();
        result = result * 59 + ($keRenId == null ? 43 : $keRenId.hashCode());
        final Object $zhuangTai = this.getZhuangTai();
        result = result * 59 + ($zhuangTai == null ? 43 : $zhuangTai.hashCode());
        final Object $renShu = this.getRenShu();
        result = result * 59 + ($renShu == null ? 43 : $renShu.hashCode());
        final Object $biaoShi = this.getBiaoShi();
        result = result * 59 + ($biaoShi == null ? 43 : $biaoShi.hashCode());
        final Object $creator = this.getCreator();
        result = result * 59 + ($creator == null ? 43 : $creator.hashCode());
        final Object $updater = this.getUpdater();
        result = result * 59 + ($updater == null ? 43 : $updater.hashCode());
        final Object $yuDingRiQi = this.getYuDingRiQi();
        result = result * 59 + ($yuDingRiQi == null ? 43 : $yuDingRiQi.hashCode());
        final Object $shiDuanMingCheng = this.getShiDuanMingCheng();
        result = result * 59 + ($shiDuanMingCheng == null ? 43 : $shiDuanMingCheng.hashCode());
        final Object $keRenXingMing = this.getKeRenXingMing();
        result = result * 59 + ($keRenXingMing == null ? 43 : $keRenXingMing.hashCode());
        final Object $keRenDianHua = this.getKeRenDianHua();
        result = result * 59 + ($keRenDianHua == null ? 43 : $keRenDianHua.hashCode());
        final Object $keRenEmail = this.getKeRenEmail();
        result = result * 59 + ($keRenEmail == null ? 43 : $keRenEmail.hashCode());
        final Object $daoDianShiJian = this.getDaoDianShiJian();
        result = result * 59 + ($daoDianShiJian == null ? 43 : $daoDianShiJian.hashCode());
        final Object $xiWeiIdList = this.getXiWeiIdList();
        result = result * 59 + ($xiWeiIdList == null ? 43 : $xiWeiIdList.hashCode());
        final Object $beiZhu = this.getBeiZhu();
        result = result * 59 + ($beiZhu == null ? 43 : $beiZhu.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * 59 + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $updateDate = this.getUpdateDate();
        result = result * 59 + ($updateDate == null ? 43 : $updateDate.hashCode());
        return result;
      }
    
      /**
       * String concatenation prints null fields as "null" and Dates through Date.toString, not the
       * yyyy-MM-dd JSON pattern. The output is for reading in logs only, and nothing in this class
       * parses it back.
       */
      public String toString() {
        return "XiweiYuyueDTO(id=" + this.getId() + ", dianPuId=" + this.getDianPuId() + ", yuDingRiQi=" + this.getYuDingRiQi() + ", shiDuanId=" + this.getShiDuanId() + ", shiDuanMingCheng=" + this.getShiDuanMingCheng() + ", keRenId=" + this.getKeRenId() + ", keRenXingMing=" + this.getKeRenXingMing() + ", keRenDianHua=" + this.getKeRenDianHua() + ", zhuangTai=" + this.getZhuangTai() + ", keRenEmail=" + this.getKeRenEmail() + ", daoDianShiJian=" + this.getDaoDianShiJian() + ", renShu=" + this.getRenShu() + ", xiWeiIdList=" + this.getXiWeiIdList() + ", biaoShi=" + this.getBiaoShi() + ", beiZhu=" + this.getBeiZhu() + ", creator=" + this.getCreator() + ", createDate=" + this.getCreateDate() + ", updater=" + this.getUpdater() + ", updateDate=" + this.getUpdateDate() + ")";
      }

}
